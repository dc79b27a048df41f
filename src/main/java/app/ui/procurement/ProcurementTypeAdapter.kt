/*
 * Lists procurement package types and marks one row as selected. Clicking a row first passes that
 * type and its position to onItemClickListener. It then moves selectedPosition to that row and
 * rebinds every row, so only the chosen row shows selectionIcon. The caller fills items and sets
 * the listener. Selection starts at row 0.
 */
package app.ui.procurement

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemViewProcurementTypeBinding
import com.a2i.apps.emcrp.api.models.procurementchart.ProcurementPackageType

@SuppressLint("SetTextI18n")
class ProcurementTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<ProcurementPackageType>()
    /**
     * Index of the marked row. It starts at 0, so the first row shows as selected before any
     * click, and nothing resets it when items is replaced.
     */
    var selectedPosition: Int = 0

    /**
     * Receives the clicked type and its adapter position.
     */
    var onItemClickListener: ((ProcurementPackageType, Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemViewProcurementTypeBinding =
            ItemViewProcurementTypeBinding.inflate(inflater, parent, false)
        return TypeViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TypeViewHolder -> {
                val packageType : ProcurementPackageType = items[position]
                holder.binding.typeName.text = packageType.nameEn
                holder.binding.countTV.text = "0"
                holder.binding.amount.text = "0.00 Lakh"



                // Both branches set visibility, so a recycled holder never keeps the icon from the
                // row it showed before.
                if(selectedPosition == position){
                    holder.binding.selectionIcon.visibility = View.VISIBLE
                }
                else{
                    holder.binding.selectionIcon.visibility = View.GONE

                }
            }
        }
    }

    inner class TypeViewHolder(val binding: ItemViewProcurementTypeBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A holder reports NO_POSITION while it is being removed or while a data change is
                // waiting for layout, so such clicks are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(items[adapterPosition], adapterPosition)
                    // The listener has already run, so if it reads selectedPosition it still sees
                    // the previous row.
                    selectedPosition = adapterPosition
                    // Rebinding every row clears the icon on the old row and shows it on the new
                    // one.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
