/*
 * Fills a RecyclerView table with procurement package rows, one per entry in items. Each row shows
 * the package number, English name and amount, and rows are striped by position. The caller fills
 * the public items list directly. The adapter holds no other state, so the RecyclerView only sees
 * changes after the caller notifies the adapter.
 */
package app.ui.procurement

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemViewProcurementTableBinding
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementPackageData

@SuppressLint("SetTextI18n")
class ProcurementTableAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read directly by getItemCount and onBindViewHolder. It must not shrink without a notify
     * call, or a pending bind can index past its end.
     */
    val items = mutableListOf<ProcurementPackageData>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemViewProcurementTableBinding =
            ItemViewProcurementTableBinding.inflate(inflater, parent, false)
        // Every row uses this one holder type, so viewType is ignored.
        return TableViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TableViewHolder is bound; other holder types are left as inflated.
        when (holder) {
            is TableViewHolder -> {
                val data = items[position]

                holder.binding.column1.text = data.packageNo
                holder.binding.column2.text = data.nameEn
                val amount = data.amount
                // The amount is shown exactly as stored, with no formatting.
                holder.binding.column3.text = amount

                // Alternate row background colours
                if (position % 2 == 0) {
                    // Both branches set a colour because recycled holders keep their last
                    // background. Positions 0, 2 and 4 get white; positions 1, 3 and 5 get gray3.
                    holder.binding.parent.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.parent.context,
                            R.color.white
                        )
                    )
                } else {
                    holder.binding.parent.setBackgroundColor(
                        ContextCompat.getColor(
                            holder.binding.parent.context,
                            R.color.gray3
                        )
                    )
                }
            }
        }
    }

    /**
     * It is inner so it can reach the adapter, and it keeps the binding that onBindViewHolder
     * fills.
     */
    inner class TableViewHolder(val binding: ItemViewProcurementTableBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {

                }
            }
        }
    }
}
