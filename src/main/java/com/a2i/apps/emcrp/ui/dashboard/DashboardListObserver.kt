/*
 * Replaces the adapter's whole item list with each emitted list and calls notifyDataSetChanged, so
 * every change redraws the entire grid.
 */
package com.a2i.apps.emcrp.ui.dashboard

import androidx.lifecycle.Observer
import app.dashboard.DashboardData
import app.dashboard.DashboardAdapter

class DashboardListObserver internal constructor(
    private val adapter: DashboardAdapter
) : Observer<List<DashboardData>> {
    override fun onChanged(data: List<DashboardData>) {
        adapter.apply {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
