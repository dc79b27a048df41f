/*
 * Binds acquisition rows into a RecyclerView and routes taps on each row's edit and show controls
 * to caller-set listeners. Each view holder wires both click listeners once, when it is created,
 * and tags them with EDIT or SHOW. On a tap, the listener looks up the holder's current adapter
 * position, fetches that row from items and dispatches by tag. Callers fill items directly, and
 * nothing here notifies the adapter when it changes.
 */
package app.acquisition.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataacquisition.DataListModel
import app.ui.binding.ItemViewDataAcquisitionBinding
import com.a2i.apps.emcrp.R

/**
 * Shows acquisition rows and reports edit and show taps through the optional listeners. Rows are
 * read from items by position at both bind and click time.
 */
class AcquisitionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These tags are handed to ItemClickListener to decide which of the two listeners a tap
     * reaches.
     */
    companion object {
        const val EDIT = 0
        const val SHOW = 1
    }

    var editListener: ((model: DataListModel, position: Int) -> Unit)? = null
    var showListener: ((model: DataListModel, position: Int) -> Unit)? = null

    val items = mutableListOf<DataListModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AcquisitionViewHolder -> {
                val model = items[position]
                val binding = holder.binding

                // A null dataInputTitle leaves the title blank.
                binding.title.text = model.dataInputTitle?.title
                binding.timeStamp.text = model.date

                binding.logoImage.setImageResource(R.drawable.ic_file)

                // Both branches set the icon, so a recycled holder never shows the previous row's
                // approval state.
                if (model.approve)
                    binding.approveButton.setImageResource(R.drawable.ic_check_circle_outline)
                else
                    binding.approveButton.setImageResource(R.drawable.ic_close_circle_outline)

                // Both branches set visibility for the same reason: holders are reused across
                // rows.
                if (model.editPermission)
                    binding.actionEdit.visibility = View.VISIBLE
                else
                    binding.actionEdit.visibility = View.GONE
            }
            else -> {
                // nothing
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemViewDataAcquisitionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AcquisitionViewHolder(binding)
    }

    inner class AcquisitionViewHolder(val binding: ItemViewDataAcquisitionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so click listeners are not reattached on every bind.
         */
        init {
            binding.actionLayout.visibility = View.VISIBLE
            binding.syncStatus.visibility = View.GONE
            binding.menu.visibility = View.GONE
            binding.actionEdit.setOnClickListener(ItemClickListener(EDIT, this))
            binding.showButton.setOnClickListener(ItemClickListener(SHOW, this))
        }

        private inner class ItemClickListener(
            private val responderId: Int,
            private val holder: AcquisitionViewHolder
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The position is read at click time, not captured at bind, so the looked-up row
                // reflects any moves since binding. NO_POSITION means the holder no longer maps to
                // an item.
                val position = holder.adapterPosition

                if (position == RecyclerView.NO_POSITION) return

                val clickedModel = items[position]

                // Any other responderId is ignored, and a null listener makes the tap do nothing.
                when (responderId) {
                    EDIT -> editListener?.invoke(clickedModel, position)
                    SHOW -> showListener?.invoke(clickedModel, position)
                }
            }

        }
    }

}
