/*
 * Lists RecommendData entries, showing each one's user name, creation date and comment. The items
 * list is public and mutable. Callers fill or change it directly and must call a notify method
 * themselves, because nothing here does so.
 */
package app.acquisition

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dataacquisition.RecommendData
import com.a2i.apps.emcrp.databinding.ItemViewRecommendationBinding

class RecommendationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = mutableListOf<RecommendData>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return RecommendationHolder(
      ItemViewRecommendationBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is RecommendationHolder) {
      val item = items[position]
      val binding = holder.binding
      binding.name.text = item.users.name
      // Keeps only the text before the first "T", so an ISO-style timestamp shows its date part. A
      // null createdAt sets the text to null.
      binding.date.text = item.createdAt?.split("T")?.first()
      binding.comment.text = item.comment
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class RecommendationHolder(internal val binding: ItemViewRecommendationBinding) :
    RecyclerView.ViewHolder(binding.root)
}
