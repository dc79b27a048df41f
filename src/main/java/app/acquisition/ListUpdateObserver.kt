/*
 * Replaces the adapter's whole list with each delivered list. It shows the empty view only when
 * that list has no entries.
 */
package app.acquisition

import android.view.View
import androidx.lifecycle.Observer
import app.dao.DataAcquisition
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionListFragment

class ListUpdateObserver(private val fragment: DataAcquisitionListFragment) :
    Observer<List<DataAcquisition>> {
    override fun onChanged(t: List<DataAcquisition>?) {
        val data = t!!
        fragment.dataAdapter.items.clear()
        fragment.dataAdapter.items.addAll(data)
        // The whole list is swapped, so a full refresh is used instead of per-item notifications.
        fragment.dataAdapter.notifyDataSetChanged()
        if (data.isEmpty()) {
            fragment.binding!!.emptyView.visibility = View.VISIBLE
        } else {
            fragment.binding!!.emptyView.visibility = View.GONE
        }
    }
}
