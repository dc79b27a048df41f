/*
 * Shows remote images by URL through Glide, with an optional per-row remove button. setItems
 * replaces the whole list from plain URLs, addItems appends RemoteItems, and getItemNames reads
 * back the URLs that remain. A tap on remove reports the row's position to onItemRemoveListener
 * first, then drops the item from the list and animates its removal.
 */
package app.acquisition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.databinding.ItemViewImagePreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ImagePreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val items = mutableListOf<RemoteItem>()
  /**
   * The placeholder drawable shows while Glide is still loading each URL.
   */
  private val requestOptions = RequestOptions().placeholder(R.drawable.ic_image)
  var onItemRemoveListener: ((Int) -> Unit)? = null
  /**
   * Read only in onBindViewHolder, so rows already on screen keep their old visibility until they
   * are bound again.
   */
  var showRemoveButton = true

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ImagePreviewHolder) {
      val item = items[position]
      val binding = holder.binding
      Glide.with(binding.imagePreview)
        .load(item.url)
        .apply(requestOptions)
        .into(binding.imagePreview)
      if (showRemoveButton) {
        binding.remove.visibility = View.VISIBLE
      } else {
        binding.remove.visibility = View.GONE
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ImagePreviewHolder(
      ItemViewImagePreviewBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }

  override fun getItemCount(): Int {
    return items.size
  }

  fun addItems(list: List<RemoteItem>) {
    val size = items.size
    items.addAll(list)
    // With 3 items held and 2 added, this inserts at position 3 with a count of 2.
    notifyItemRangeInserted(size, list.size)
  }

  fun setItems(list: List<String>) {
    items.clear()
    list.forEach { items.add(RemoteItem(url = it)) }
    // The list is fully replaced, so everything is redrawn instead of being animated.
    notifyDataSetChanged()
  }

  /**
   * Returns the URLs in their current order, which reflects any removals made by the user.
   */
  fun getItemNames() = items.map { it.url }

  inner class ImagePreviewHolder(
    internal val binding: ItemViewImagePreviewBinding
  ) : RecyclerView.ViewHolder(binding.root) {


    init {
      // The index selects the branch in onClick: 0 is the image tap, which currently does nothing,
      // and 1 is remove.
      binding.imagePreview.setOnClickListener(ImagePreviewClickListener(0, this))
      binding.remove.setOnClickListener(ImagePreviewClickListener(1, this))
    }

    private inner class ImagePreviewClickListener(
      private val index: Int,
      private val holder: ImagePreviewHolder
    ) : View.OnClickListener {
      override fun onClick(v: View?) {
        when (index) {
          0 -> {
          }
          1 -> {
            // A second tap before the removal settles finds no position and is dropped.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            // The listener runs before the item is removed, so the position still matches its own
            // copy. Removing position 2 of 4 reports 2, and the list then holds 3 items.
            onItemRemoveListener?.invoke(holder.bindingAdapterPosition)
            items.removeAt(holder.bindingAdapterPosition)
            notifyItemRemoved(holder.bindingAdapterPosition)
          }
        }
      }
    }
  }
}
