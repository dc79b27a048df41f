/*
 * Shows gallery images in a RecyclerView. setItems replaces the backing list and redraws. Each
 * bind loads an item's image with Glide from a fixed base URL plus its file path. Each row reports
 * clicks with its item and position through an optional callback. Binding and click handling both
 * read the same items list, so it should change only through setItems to keep the adapter
 * notified.
 */
package app.gallery.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.GalleryData
import app.ui.binding.ItemViewGalleryBinding
import com.a2i.apps.emcrp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every bind: the placeholder shows while loading and on failure, and corners are
     * rounded by 4 pixels.
     */
    val requestOptions = RequestOptions()
        .placeholder(R.drawable.ic_placeholder)
        .error(R.drawable.ic_placeholder)
        .transform(RoundedCorners(4))
    var itemClickListener: ((GalleryData, Int) -> Unit)? = null
    val items = mutableListOf<GalleryData>()

    @JvmName("listenTo")
    fun setOnItemClickListener(listener: (GalleryData, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The items property already generates a JVM getter named getItems, so this method needs
     * another JVM name.
     */
    @JvmName("currentItems")
    fun getItems(): List<GalleryData> = items

    fun setItems(list: List<GalleryData>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced without a per-item diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this ViewHolder type, so the check always passes for
        // holders from this adapter.
        if (holder is ViewHolder) {
            val item = items[position]

            val currentGalleryData = holder.binding
            val imageUrl = "https://gallery-api.example/" + item.filePath

            Glide.with(currentGalleryData.image).load(imageUrl).apply(requestOptions)
                .into(currentGalleryData.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            ItemViewGalleryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    inner class ViewHolder(val binding: ItemViewGalleryBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            binding.root
        ) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or before layout
                // catches up with a data change. Such clicks are ignored rather than indexing
                // items with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener?.invoke(
                    items[adapterPosition],
                    adapterPosition
                )
            }
        }
    }
}
