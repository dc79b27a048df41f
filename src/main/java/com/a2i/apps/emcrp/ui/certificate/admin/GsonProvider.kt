package com.a2i.apps.emcrp.ui.certificate.admin

import android.content.ComponentCallbacks
import com.google.gson.Gson

/**
 * A lazy provider for obtaining a [Gson] instance.
 */
class GsonProvider(
    /**
     * The component whose dependency container supplies the instance.
     */
    private val callbacks: ComponentCallbacks,
    qualifier: p.a.b.m.a?,
    parameters: (() -> Any?)?
) : () -> Gson {

    /**
     * Lazily invokes and returns the [Gson] instance.
     *
     * @return The [Gson] instance.
     */
    override fun invoke(): Gson {
        // Each call resolves the instance again. The qualifier and parameters are not used.
        val scope = d.i.a.a.B(callbacks).a.c()

        // Null is passed for both the qualifier and the parameters.
        return scope.a(Gson::class, null, null)
    }
}
