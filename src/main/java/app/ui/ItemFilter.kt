/*
 * Answers any filter request with the adapter's whole dataList, ignoring the constraint, and then
 * only tells the adapter its data changed.
 */
package app.ui

import android.widget.Filter

class ItemFilter<T : Any>(private val adapter: SpinnerArrayAdapter<T>) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        val items = adapter.dataList
        results.values = items
        results.count = items.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.notifyDataSetChanged()
    }
}
