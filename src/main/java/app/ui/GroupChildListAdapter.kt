/*
 * Feeds a two-level expandable menu: headers give the groups in list order, and the map gives each
 * header's child entries. The map is looked up by the header object, so matches depend on
 * MenuModel's equality. Group and child views are inflated once and reused when the list passes
 * back a recycled view, and both show the model's menuName in their title text.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model.MenuModel
import com.a2i.apps.emcrp.R

class GroupChildListAdapter(
    private val context: Context, private val headers: List<MenuModel>,
    private val children: HashMap<MenuModel, List<MenuModel>>
) : BaseExpandableListAdapter() {

    override fun getChild(groupPosition: Int, childPosititon: Int): MenuModel {
        // Throws if the header has no entry in the map; the list only asks for children up to
        // getChildrenCount, which reports 0 for such headers.
        return children[headers[groupPosition]]!![childPosititon]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are just positions, which is why hasStableIds returns false.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val childText = getChild(groupPosition, childPosition)
        var convertView = convertView
        // Inflating only when no recycled row is passed keeps scrolling from creating a new view
        // per item.
        if (convertView == null) {
            val infalInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = infalInflater.inflate(R.layout.list_group_child, null)
        }
        val tvChild = convertView!!.findViewById<TextView>(R.id.title)
        tvChild.setText(childText.menuName)
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return if (children[headers[groupPosition]] == null) 0 else children[headers[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): MenuModel {
        return headers[groupPosition]
    }

    override fun getGroupCount(): Int {
        return headers.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpaned: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val headerTitle = getGroup(groupPosition)
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.list_group_header, null)
        }
        val tvHeader = convertView!!.findViewById<TextView>(R.id.title)

        val ivArrow = convertView.findViewById<ImageView>(R.id.indicator)

        tvHeader.setText(headerTitle.menuName)

        // Headers with children show the arrow, turned 180 degrees when expanded and 0 when
        // collapsed; headers without children hide it.
        if (headerTitle.hasChildren) {
            if (isExpaned)
                ivArrow.rotation = 180F
            else
                ivArrow.rotation = 0F

            // A recycled header view may still be INVISIBLE from a childless header, so it is
            // shown again here.
            if (ivArrow.visibility == View.INVISIBLE)
                ivArrow.visibility = View.VISIBLE
        } else {
            ivArrow.visibility = View.INVISIBLE
        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
