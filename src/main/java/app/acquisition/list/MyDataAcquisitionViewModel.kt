/*
 * Holds the list screen's shared loading state and starts list fetches. getDataList marks loading
 * and launches FetchListRoutine in viewModelScope on the IO dispatcher. It returns a fresh
 * LiveData at once, and the routine fills it later.
 */
package app.acquisition.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dataacquisition.DataListModel
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class MyDataAcquisitionViewModel(
    val repository: HandoverRepository,
) : ViewModel() {

    val loadingState = MutableLiveData<UiState>(UiState.Idle)

    /**
     * The user's submissions from upload-image-list between the two dates (both empty: all).
     */
    fun getDataList(fromDate: String, toDate: String): LiveData<List<DataListModel>> {
        // Each call gets a new LiveData, so observers of an earlier call never see later results.
        val list = MutableLiveData<List<DataListModel>>()
        loadingState.showLoading(true)
        viewModelScope.launch(Dispatchers.IO) { FetchListRoutine(this@MyDataAcquisitionViewModel, fromDate, toDate, list)() }
        return list
    }

}
