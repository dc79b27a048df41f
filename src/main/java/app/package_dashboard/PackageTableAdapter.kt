/*
 * Shows package indicators as table rows. Callers fill the public items list, and each bound row
 * shows the indicator's name, target and achieved quantity, plus a progress bar driven by the
 * achievement percentage.
 */
package app.package_dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageIndicator
import app.ui.binding.ItemViewPackageTableBinding

class PackageTableAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter is not told when this list changes, so callers must notify it themselves after
     * editing it.
     */
    val items = ArrayList<PackageIndicator>()

    inner class PackageTableViewHolder(val binding: ItemViewPackageTableBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != -1) {

                }
            }
        }
    }

    /**
     * Every row uses this one holder type, so the type check in onBindViewHolder always passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewPackageTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageTableViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PackageTableViewHolder) {
            val item = items[position]
            with (holder.binding) {
                column1.text = item.nameEn
                column2.text = item.target.toString()
                column3.text = item.achievementQuantity.toString()
                // The percentage is truncated to an Int, so 72.9 shows as 72, and true animates
                // the bar to the new value.
                progressIndicator.setProgressCompat(item.achievementPercentage.toInt(), true)
            }
        }
    }
}
