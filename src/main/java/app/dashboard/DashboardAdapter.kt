/*
 * Shows a list of DashboardData as title rows and reports taps to an optional callback. The view
 * holder reads the adapter's items and onItemClickListener at click time, so later changes to
 * either take effect without rebinding rows.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemViewDashboardBinding
import com.a2i.apps.emcrp.R

class DashboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<DashboardData> = mutableListOf()
    var onItemClickListener: ((DashboardData, position: Int) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val currentPosition = items[position]
            holder.binding.title.text = currentPosition.name
        }
    }

    /**
     * viewType is ignored and every row is an ItemViewHolder, so the type check in
     * onBindViewHolder always passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_dashboard, parent, false)

        return ItemViewHolder(ItemViewDashboardBinding.bind(view))
    }

    inner class ItemViewHolder(val binding: ItemViewDashboardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Skips taps on a row that has been removed or is waiting for layout, where
                // indexing items would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.invoke(items[adapterPosition], adapterPosition)
            }
        }

    }
}
