package com.a2i.apps.emcrp.ui.certificate.admin

import android.content.ComponentCallbacks
import app.home.LocationViewModel

/**
 * A lazy provider for obtaining a [LocationViewModel] instance.
 */
class UseCaseProvider(
    /**
     * The component whose dependency container supplies the instance.
     */
    private val callbacks: ComponentCallbacks,
    qualifier: p.a.b.m.a?,
    parameters: (() -> Any?)?
) : () -> LocationViewModel {

    /**
     * Lazily invokes and returns the [LocationViewModel] instance.
     *
     * @return The [LocationViewModel] instance.
     */
    override fun invoke(): LocationViewModel {
        // Each invoke call repeats the lookup. The constructor's qualifier and parameters are not
        // used.
        val scope = d.i.a.a.B(callbacks).a.c()

        // The lookup passes null for both the qualifier and the parameters.
        return scope.a(LocationViewModel::class, null, null)
    }
}
