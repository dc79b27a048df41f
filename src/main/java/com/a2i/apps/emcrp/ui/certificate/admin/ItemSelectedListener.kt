/*
 * One click handler serves four dropdowns of the handover certificate form: the constructor's kind
 * picks the dropdown, and the clicked position i indexes the matching list held by the fragment.
 * Each pick writes the chosen key or id, and its geo code, back into fragment fields. A
 * certificate-type pick also shows or hides form sections and relabels the caretaker block. The
 * fragment's lists and binding must be set before any click arrives.
 */
package com.a2i.apps.emcrp.ui.certificate.admin

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView

class ItemSelectedListener(private val kind: Int, private val fragment: HandoverCertificateUpsertFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(viewGroup: AdapterView<*>?, view: View?, i: Int, j: Long) {
        when (kind) {
            0 -> {
                // A null key is stored as an empty string. That matches none of the codes below,
                // so both else branches run: the water point section is shown and caretaker labels
                // are used.
                fragment.certificateTypeCode = fragment.certificateTypes[i].key ?: ""
                val certificateTypeCode = fragment.certificateTypes[i].key
                // Toilet types have no water point
                if ((certificateTypeCode) == "community_public_toilet" || (certificateTypeCode) == "house_hold_toilet") {
                    val thirteenthLayout: LinearLayout? = fragment.binding!!.thirteenthLayout
                    if (thirteenthLayout != null) {
                        thirteenthLayout.visibility = View.GONE
                    }
                    // Resets the water point choice while its section is hidden, and the dropdown
                    // text is cleared to match.
                    fragment.waterPointId = 0
                    val thirteenthDropdown: AutoCompleteTextView? = fragment.binding!!.thirteenthDropdown
                    if (thirteenthDropdown != null) {
                        thirteenthDropdown.setText("")
                    }
                } else {
                    val thirteenthLayout: LinearLayout? = fragment.binding!!.thirteenthLayout
                    if (thirteenthLayout != null) {
                        thirteenthLayout.visibility = View.VISIBLE
                    }
                }
                // Committee-run facilities have a chief instead of a caretaker
                if (fragment.certificateTypeCode == "pipe_water_supply" || fragment.certificateTypeCode == "community_public_toilet") {
                    val thirdLayout: LinearLayout? = fragment.binding!!.thirdLayout
                    if (thirdLayout != null) {
                        thirdLayout.visibility = View.GONE
                    }
                    val firstInputLayout: LinearLayout? = fragment.binding!!.firstInputLayout
                    if (firstInputLayout != null) {
                        firstInputLayout.visibility = View.GONE
                    }
                    val caretakerTitle: TextView = fragment.binding!!.caretakerTitle
                    caretakerTitle.setText("Chief Committee Information")
                    val caretakerNID = fragment.binding!!.caretakerNID
                    // NID and father name are emptied whenever the committee heading is applied.
                    // Switching back later restores the caretaker heading and layouts but does not
                    // refill these fields.
                    caretakerNID.getText()?.clear()
                    val caretakerFatherName = fragment.binding!!.caretakerFatherName
                    caretakerFatherName.getText()?.clear()
                } else {
                    val caretakerTitle: TextView = fragment.binding!!.caretakerTitle
                    caretakerTitle.setText("Caretaker Information")
                    val thirdLayout: LinearLayout? = fragment.binding!!.thirdLayout
                    if (thirdLayout != null) {
                        thirdLayout.visibility = View.VISIBLE
                    }
                    val firstInputLayout: LinearLayout? = fragment.binding!!.firstInputLayout
                    if (firstInputLayout != null) {
                        firstInputLayout.visibility = View.VISIBLE
                    }
                }
                return
            }
            1 -> {
                // A null geo code is stored as an empty string; the id is copied as is.
                fragment.areaAndLandId = fragment.areaAndLands[i].id
                fragment.areaAndLandGeoCodeValue = fragment.areaAndLands[i].geoCode ?: ""

                return
            }
            2 -> {
                fragment.ownershipId = fragment.ownerships[i].id
                fragment.ownershipGeoCodeValue = fragment.ownerships[i].geoCode ?: ""

                return
            }
            3 -> {
                // This sets the same waterPointId field that a toilet certificate type resets to
                // 0.
                fragment.waterPointId = fragment.waterPointTypes[i].id
                fragment.waterPointTypeGeoCodeValue = fragment.waterPointTypes[i].geoCode ?: ""
                return
            }
            else -> {
                // Any kind other than 0 to 3 throws on the first click, not at construction.
                throw NullPointerException()
            }
        }
    }
}
