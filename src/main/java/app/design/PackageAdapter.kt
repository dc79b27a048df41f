/*
 * RecyclerView adapter that shows each DesignData as a "packageNo - nameEn" row and reports a tap
 * with the tapped item and its position. Rows come from its own list, which setItems replaces.
 */
package app.design

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.databinding.ItemViewDesignPackageBinding
import app.model.design.DesignData

class PackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<DesignData>()
    var onItemClickListener: ((DesignData, Int) -> Unit)? = null

    /**
     * The property's setter already compiles to setOnItemClickListener with the same JVM
     * signature, so this function is renamed for the JVM to avoid the clash.
     */
    @JvmName("listenTo")
    fun setOnItemClickListener(listener: (DesignData, Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PackageViewHolder) {
            val item = items[position]
            holder.binding.name.text = "${item.packageNo} - ${item.nameEn}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewDesignPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageViewHolder(binding)
    }

    /**
     * The list is copied into items, and the whole list is redrawn.
     */
    fun setItems(list: List<DesignData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class PackageViewHolder constructor(val binding: ItemViewDesignPackageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or re-laid out, so
                // such taps are dropped; with no listener set, taps do nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.invoke(items[adapterPosition], adapterPosition)
            }
        }

    }

}
