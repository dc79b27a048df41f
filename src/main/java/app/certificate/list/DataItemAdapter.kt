/*
 * Lists AssignCertificateListItem entries in a RecyclerView, reusing the certificate row layout in
 * a read-only form. Binding puts geoCode in the title slot and type in the timestamp slot, and it
 * hides the sync mark and all action buttons. The whole row is therefore the only control, and
 * tapping it passes the item and its position to onItemClickListener.
 */
package app.certificate.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model.geo.AssignCertificateListItem
import app.ui.binding.ItemViewDataAcquisitionBinding

class DataItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: ((AssignCertificateListItem, Int) -> Unit)? = null

    /**
     * Filled by callers; this adapter never changes the list itself and never notifies
     * RecyclerView about it.
     */
    val items: MutableList<AssignCertificateListItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                val item = items[position]

                holder.binding.run {
                    title.text = item.geoCode
                    timeStamp.text = item.type
                    // These four controls are hidden on every bind, so this list shows only the
                    // two text fields and uses the row itself as the click target.
                    syncStatus.isVisible = false
                    showButton.isVisible = false
                    actionEdit.isVisible = false
                    approveButton.isVisible = false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
        val binding = ItemViewDataAcquisitionBinding.inflate(view, parent, false)

        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemViewDataAcquisitionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder. It reads items[bindingAdapterPosition] at
            // click time, so it follows whatever item the row currently holds.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(items[bindingAdapterPosition], bindingAdapterPosition)
            }
        }
    }
}
