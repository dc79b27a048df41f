/*
 * Shows reports as table rows with a running number, the category and the name. Each row has a
 * view button and a download button. Each button passes the row's item and position to its own
 * nullable callback; a callback left null makes its button do nothing. `updateItem` replaces the
 * whole list and redraws every row.
 */
package app.report.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.report.model.ReportData
import app.ui.binding.ItemViewReportTableBinding

@SuppressLint("SetTextI18n")
class ReportTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The callback gets the tapped item and its adapter position.
     */
    var onViewClickListener:((ReportData,Int)->Unit)? = null
    var onDownloadClickListener:((ReportData,Int)->Unit)? = null
    val items = mutableListOf<ReportData>()



    fun updateItem(list: List<ReportData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportTableViewHolder) {
            val item = items[position]
            holder.binding.apply {
                // The number comes from the position and not from the data. The third row shows
                // "3", and the numbering restarts from 1 whenever the list is replaced.
                this.column1.text = (position+1).toString()
                this.column2.text=item.category
                this.column3.text=item.name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewReportTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportTableViewHolder(binding)
    }

    inner class ReportTableViewHolder(val binding: ItemViewReportTableBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {

                // This check has an empty body, so a tap on the row itself has no effect. Only the
                // two buttons below act.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // Row clicks trigger no action
                }
            }
            binding.viewBtn.setOnClickListener {

                // The callback only fires while the holder has a valid position, so `items` is
                // never indexed with `NO_POSITION`.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onViewClickListener?.invoke(items[adapterPosition],adapterPosition)

                }
            }
            binding.downloadBtn.setOnClickListener {

                // This uses the same position guard as the view button, so a tap during a pending
                // data change is dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onDownloadClickListener?.invoke(items[adapterPosition],adapterPosition)

                }
            }
        }
    }


}
