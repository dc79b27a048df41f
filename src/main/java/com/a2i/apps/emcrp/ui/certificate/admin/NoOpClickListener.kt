/*
 * Click listener that does nothing for values 0 and 1 and throws for any other value; the two
 * shared instances hold those two values.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import android.view.View

class NoOpClickListener(private val value: Int) : View.OnClickListener {
    companion object {
        @JvmField
        val ZERO_LISTENER = NoOpClickListener(0)
        @JvmField
        val ONE_LISTENER = NoOpClickListener(1)
    }

    override fun onClick(v: View?) {
        when (value) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
