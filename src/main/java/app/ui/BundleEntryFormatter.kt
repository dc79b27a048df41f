/*
 * Maps a key to key=value text, using the bundle's stored value.
 */
package app.ui

import android.os.Bundle

class BundleEntryFormatter(private val bundle: Bundle) : (String) -> String {
    override fun invoke(bundleKey: String) = "$bundleKey=${bundle.get(bundleKey)}"
}
