/*
 * Fills the edit form from a loaded record. It sets the fragment's selected ids, the dropdown
 * texts, the details and GPS fields, and the image list.
 */
package app.acquisition

import androidx.lifecycle.Observer
import com.a2i.apps.emcrp.ui.acquisition.DataAcquisitionUpsertFragment
import app.dataacquisition.DataAcquisitionData

class FormBindObserver(private val fragment: DataAcquisitionUpsertFragment) : Observer<DataAcquisitionData> {
    override fun onChanged(t: DataAcquisitionData?) {
        val data = t!!
        fragment.districtId = data.upazilaId
        // Passing false to setText keeps the autocomplete from filtering and opening its dropdown
        // while the form is filled.
        fragment.binding!!.upazilaDropDown.setText(data.upazila?.name, false)
        fragment.unionId = data.areaId
        fragment.binding!!.areaDropDown.setText(data.union?.name, false)
        fragment.componentId = data.componentId
        fragment.binding!!.packageDropDown.setText(data.component?.nameEn, false)
        fragment.titleId = data.dataInputTitleId
        fragment.binding!!.titleDropDown.setText(data.dataInputTitle?.title, false)
        fragment.binding!!.details.setText(data.description)
        fragment.binding!!.gps.setText(data.location)
        // The list is cleared first so that re-delivery does not duplicate ids. URLs and ids are
        // appended together, so image i in imageAdapter matches imageIdList[i]. Each URL is the
        // file path prefixed with a fixed base URL. Null files leave both lists empty.
        fragment.imageIdList.clear()
        val images = mutableListOf<String>()
        data.files?.forEach {
            images.add("https://data-portal.example/${it.filePath}")
            fragment.imageIdList.add(it.id)
        }
        fragment.imageAdapter.setItems(images)
    }
}
