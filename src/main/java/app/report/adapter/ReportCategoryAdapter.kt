/*
 * Shows report categories as rows with a name and a count, and marks one selected row with an
 * icon. `updateItem` replaces the whole list and redraws every row. A tap on a row does three
 * things in order: it passes the item and its position to the caller's callback, it records that
 * row as the selection, and it redraws. The selection is kept as an index into `items`, so it is
 * not tied to any particular category.
 */
package app.report.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.report.model.ReportCategory
import app.ui.binding.ItemViewReportCategoryBinding

@SuppressLint("SetTextI18n")
class ReportCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener:((ReportCategory,Int)->Unit)? = null
    /**
     * Starts at 0, so the first row shows the icon before any tap. `updateItem` does not reset it.
     * If a new list is shorter than this index, no row shows the icon.
     */
    var selectedPosition = 0
    val items = mutableListOf<ReportCategory>()



    fun updateItem(list: List<ReportCategory>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportCategoryViewHolder) {
            val item = items[position]
            holder.binding.apply {
                this.categoryName.text = item.categoryName
                this.countTV.text =item.count.toString()
                // Only the row whose position equals `selectedPosition` shows the icon. All other
                // rows set it to GONE, so a recycled view never keeps an old icon.
                if (selectedPosition == position) {
                    this.selectionIcon.visibility = View.VISIBLE

                } else {
                    this.selectionIcon.visibility = View.GONE

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewReportCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportCategoryViewHolder(binding)
    }

    inner class ReportCategoryViewHolder(val binding: ItemViewReportCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {

                // During a pending data change the holder can report `NO_POSITION`. Using that
                // value to index `items` would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The callback runs before `selectedPosition` changes, so a callback that
                    // reads it still sees the previous selection.
                    onItemClickListener?.invoke(items[adapterPosition],adapterPosition)
                    selectedPosition = adapterPosition
                    // Both the old and the new selected rows change their icon, so every row is
                    // redrawn.
                    notifyDataSetChanged()
                }
            }
        }
    }


}
