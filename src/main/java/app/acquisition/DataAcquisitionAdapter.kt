/*
 * Shows data acquisition records in a RecyclerView. Each row gets a title, a date, a thumbnail and
 * a popup menu with edit, delete and sync actions. The owner fills the public items list and calls
 * a notify method. Menu choices are sent to the nullable callbacks at the end of the class. Delete
 * also removes the row from items directly.
 */
package app.acquisition

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dao.DataAcquisition
import app.ui.binding.ItemViewDataAcquisitionBinding
import com.a2i.apps.emcrp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataAcquisitionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so callers such as ListUpdateObserver replace its contents. They must
     * then call a notify method, because the adapter does not watch the list.
     */
    val items = mutableListOf<DataAcquisition>()

     @SuppressLint("SetTextI18n")
     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         if (holder is ViewHolder) {
             val item = items[position]
             holder.binding.apply {
                 title.text = item.title
                 // timeStampInsert is read as epoch milliseconds. Only the year, month and day
                 // appear, formatted in the default time zone.
                 timeStamp.text = dateFormat.format(Date(item.timeStampInsert))
                 // Empty paths start no load and show ic_file, as do placeholder and error.
                 if (item.imagePath.isNotEmpty()) {
                     Glide.with(logoImage)
                         .load(item.imagePath)
                         .transform(RoundedCorners(4))
                         .apply(requestOptions)
                         .into(logoImage)
                 } else {
                     // Clearing first cancels any pending load from an earlier binding of this
                     // recycled view, so that load cannot overwrite the fallback icon.
                     Glide.with(logoImage).clear(logoImage)
                     logoImage.setImageResource(R.drawable.ic_file)
                 }

                 // Only rows whose syncStatus is exactly 0 show the sync indicator and the menu
                 // button. Any other value hides both, so no menu action can be reached on those
                 // rows.
                 if (item.syncStatus == 0) {
                     syncStatus.visibility = View.VISIBLE
                     menu.visibility = View.VISIBLE
                 } else {
                     syncStatus.visibility = View.GONE
                     menu.visibility = View.GONE
                 }
             }
         }
    }

    /**
     * Property initializers run when the adapter is constructed, so these are ready before any
     * bind, even though they are declared after onBindViewHolder. One formatter and one options
     * object serve every row.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val requestOptions = RequestOptions()
        .placeholder(R.drawable.ic_file)
        .error(R.drawable.ic_file)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemViewDataAcquisitionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Inner, so the holder can read items and the click callbacks of its adapter.
     */
    inner class ViewHolder(val binding: ItemViewDataAcquisitionBinding) : RecyclerView.ViewHolder(binding.root),
        PopupMenu.OnMenuItemClickListener {
        init {
            // Hidden once when the holder is created, and binding never shows it again.
            binding.actionLayout.visibility = View.GONE
            // A new popup is built on every click, so the menu reflects the row's current
            // syncStatus.
            binding.menu.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view, Gravity.END)
                popup.inflate(R.menu.menu_context)
                popup.setOnMenuItemClickListener(this)

                // Tint the popup menu icons with the text color
                popup.menu.findItem(R.id.edit)?.icon?.setTint(
                    ContextCompat.getColor(view.context, R.color.textColor)
                )
                popup.menu.findItem(R.id.delete)?.icon?.setTint(
                    ContextCompat.getColor(view.context, R.color.textColor)
                )
                popup.menu.findItem(R.id.sync)?.icon?.setTint(
                    ContextCompat.getColor(view.context, R.color.textColor)
                )

                // NO_POSITION occurs while the row is being removed or the adapter is not settled.
                // In that case the sync entry keeps its inflated visibility.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = items[adapterPosition]
                    popup.menu.findItem(R.id.sync).isVisible = item.syncStatus == 0
                }

                // Show icons in popup menu
                try {
                    // Reflection reaches the popup's private helper to force icons on. If the
                    // field or method is missing, the exception is printed and the menu still
                    // opens without icons.
                    val fieldPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                    fieldPopup.isAccessible = true
                    val mPopup = fieldPopup.get(popup)
                    mPopup.javaClass
                        .getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                        .invoke(mPopup, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                popup.show()
            }
        }

        /**
         * Each branch checks adapterPosition again because the row may have moved or gone between
         * opening the menu and choosing an item. Known ids return true even when nothing is
         * invoked.
         */
        override fun onMenuItemClick(item: android.view.MenuItem?): Boolean {
            return when (item?.itemId) {
                R.id.edit -> {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onEditClick?.invoke(items[adapterPosition], adapterPosition)
                    }
                    true
                }
                R.id.delete -> {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onDeleteClick?.invoke(items[adapterPosition], adapterPosition)
                        // The row is removed right after the callback, whatever the callback does.
                        // The callback receives the item and its position from before the removal.
                        items.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                    }
                    true
                }
                R.id.sync -> {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onSyncClick?.invoke(items[adapterPosition], adapterPosition)
                    }
                    true
                }
                else -> false
            }
        }
    }

    // Click listeners
    var onEditClick: ((DataAcquisition, Int) -> Unit)? = null
    /**
     * Unset callbacks make the matching menu actions do nothing. Delete still removes the row even
     * when no callback is set.
     */
    var onDeleteClick: ((DataAcquisition, Int) -> Unit)? = null
    var onSyncClick: ((DataAcquisition, Int) -> Unit)? = null
}
