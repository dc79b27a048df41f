/*
 * Shows a list of items in a spinner, each as its toString text in the spinnerItem view of the
 * chosen layout, and hands out an ItemFilter bound to itself.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import com.a2i.apps.emcrp.R

class SpinnerArrayAdapter<T : Any>(
    context: Context,
    val dataList: List<T>,
    @LayoutRes val layoutResId: Int = R.layout.spinner_drop_down_item
) : ArrayAdapter<T>(context, 0, dataList) {

    private val filter = ItemFilter(this)

    override fun getCount() = dataList.size
    override fun getFilter() = filter

    /**
     * Reuses a recycled view when one is given; the layout must contain a TextView with id
     * spinnerItem, or setting its text fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val spinnerItem = view.findViewById<TextView>(R.id.spinnerItem)
        val item = dataList[position].toString()
        spinnerItem.text = item
        return view
    }

}
