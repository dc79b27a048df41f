/*
 * Shows CertificateData rows in a RecyclerView and turns popup-menu choices into calls on
 * caller-supplied edit, delete and sync lambdas. Callers fill items, and binding reads it by
 * position for the title, insert date and thumbnail, showing the menu button only when syncStatus
 * is 0. Each holder builds its popup on tap, looks up the current row through
 * bindingAdapterPosition and passes the item and its index to the matching listener. Deleting from
 * the menu removes the row after the listener runs, while removeItem handles removals that callers
 * trigger later.
 */
package app.certificate.handover

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.certificate.dao.CertificateData
import app.ui.binding.ItemViewDataAcquisitionBinding
import com.a2i.apps.emcrp.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CertificateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onEditListener: ((CertificateData, Int) -> Unit)? = null
    var onDeleteListener: ((CertificateData, Int) -> Unit)? = null
    var onSyncListener: ((CertificateData, Int) -> Unit)? = null

    /**
     * Read by index on every bind and click; the adapter announces to RecyclerView only the
     * removals it makes itself.
     */
    val items: MutableList<CertificateData> = mutableListOf()

    /**
     * timeStampInsert is read as epoch milliseconds in the device time zone, so 0 formats as
     * 1970-01-01 when that zone is UTC.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Shared by every image load, so both the pending placeholder and a failed load show ic_file.
     */
    val requestOptions = RequestOptions()
        .placeholder(R.drawable.ic_file)
        .error(R.drawable.ic_file)

    override fun getItemCount(): Int = items.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CertificateHolder -> {
                val item = items[position]

                holder.binding.run {
                    title.text = item.typeName
                    timeStamp.text = dateFormat.format(Date(item.timeStampInsert))

                    // Rows with an empty image path skip the load call and show ic_file.
                    if (item.imagePath.isNotEmpty()) {
                        // RoundedCorners takes its radius in pixels, so the corners are 4 px at
                        // any screen density.
                        Glide.with(logoImage)
                            .load(item.imagePath)
                            .transform(RoundedCorners(4))
                            .apply(requestOptions)
                            .into(logoImage)
                    } else {
                        // Cancels any load still pending on this recycled view; without it, an
                        // image meant for an earlier row could arrive after ic_file is set and
                        // replace it.
                        Glide.with(logoImage).clear(logoImage)
                        logoImage.setImageResource(R.drawable.ic_file)
                    }

                    // Any syncStatus other than 0 hides the menu button, which leaves such rows
                    // without edit, delete or sync; the sync indicator stays hidden either way.
                    if (item.syncStatus == 0) {
                        syncStatus.isVisible = false
                        menu.isVisible = true
                    } else {
                        syncStatus.isVisible = false
                        menu.isVisible = false
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params are resolved against it.
        val binding = ItemViewDataAcquisitionBinding.inflate(view, parent, false)

        return CertificateHolder(binding)
    }

    fun removeItem(position: Int) {
        // An out-of-range index is ignored; on an empty list lastIndex is -1, so the range is
        // empty and nothing is removed.
        if (position in 0..items.lastIndex) {
            items.removeAt(position)

            notifyItemRangeRemoved(position, 1)
        }
    }

    inner class CertificateHolder(val binding: ItemViewDataAcquisitionBinding) : RecyclerView.ViewHolder(binding.root),
                                                                                 PopupMenu.OnMenuItemClickListener {
        init {
            binding.actionLayout.isVisible = false

            binding.menu.setOnClickListener { view ->
                val popupMenu = PopupMenu(view.context, view, Gravity.END)

                popupMenu.inflate(R.menu.menu_context)
                popupMenu.setOnMenuItemClickListener(this)

                popupMenu.menu.findItem(R.id.edit)?.icon?.setTint(ContextCompat.getColor(view.context, R.color.textColor))
                popupMenu.menu.findItem(R.id.delete)?.icon?.setTint(ContextCompat.getColor(view.context, R.color.textColor))
                popupMenu.menu.findItem(R.id.sync)?.icon?.setTint(ContextCompat.getColor(view.context, R.color.textColor))

                // The sync entry is left at its menu default when bindingAdapterPosition returns -1.
                if (bindingAdapterPosition != -1) {
                    val item = items[bindingAdapterPosition]

                    popupMenu.menu.findItem(R.id.sync).isVisible = (item.syncStatus == 0)
                }

                // Enables icons on the popup's internal menu helper
                try {
                    // If the private field or setForceShowIcon is not found, the catch prints the
                    // error and the popup still opens, only without forced icons.
                    val mPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                    mPopup.isAccessible = true

                    val menu = mPopup.get(popupMenu)

                    menu.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                        .invoke(menu, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                popupMenu.show()
            }
        }

        override fun onMenuItemClick(item: MenuItem?): Boolean {
            // Every known id returns true even when the position is -1 (RecyclerView.NO_POSITION)
            // and no listener is called; any other id returns false.
            return when (item?.itemId) {
                R.id.edit -> {
                    if (bindingAdapterPosition != -1) {
                        onEditListener?.invoke(items[bindingAdapterPosition], bindingAdapterPosition)
                    }

                    true
                }

                R.id.delete -> {
                    if (bindingAdapterPosition != -1) {
                        // The listener runs before removal, so items[bindingAdapterPosition] is still the chosen item
                        // when it is passed on.
                        onDeleteListener?.invoke(items[bindingAdapterPosition], bindingAdapterPosition)

                        items.removeAt(bindingAdapterPosition)
                        notifyItemRemoved(bindingAdapterPosition)
                    }

                    true
                }

                R.id.sync -> {
                    if (bindingAdapterPosition != -1) {
                        onSyncListener?.invoke(items[bindingAdapterPosition], bindingAdapterPosition)
                    }

                    true
                }

                else -> false
            }
        }
    }
}
