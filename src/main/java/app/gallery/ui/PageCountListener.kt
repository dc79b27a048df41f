/*
 * Keeps the viewer's counter in step with paging, shown one-based, so position 0 of 4 pages reads
 * 1/4.
 */
package app.gallery.ui

import android.widget.TextView
import com.stfalcon.imageviewer.listeners.OnImageChangeListener

internal class PageCountListener(
    private val countView: TextView,
    private val pages: List<String>
) : OnImageChangeListener {
    override fun onImageChange(position: Int) {
        countView.text = "${position + 1}/${pages.size}"
    }
}
