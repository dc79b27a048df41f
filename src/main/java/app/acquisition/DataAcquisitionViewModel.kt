/*
 * Keeps the data acquisition screen state and starts its jobs, handing each one this view model
 * and a target LiveData. fetchAllDataAcquisitions and deleteFromDb each make a new empty LiveData,
 * launch work on Dispatchers.IO in viewModelScope and return the LiveData at once, so callers
 * observe it for the later result. The jobs are cancelled when the view model is cleared.
 */
package app.acquisition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.DataAcquisition
import app.handover.HandoverRepository
import app.ui.UiState
import app.ui.setLoading
import app.ui.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State starts at Idle until another state is posted.
 */
class DataAcquisitionViewModel(val repository: HandoverRepository) : ViewModel() {
  val state = MutableLiveData<UiState>(UiState.Idle)

  /**
   * Both helpers set state.value directly, which LiveData permits only on the main thread.
   */
  fun setLoading(isShow: Boolean) = state.setLoading(isShow)

  fun showMessage(message: String?) = state.showMessage(message)

  /** The user's local entries, read off the main thread. */
  fun fetchAllDataAcquisitions(userId: Int): LiveData<List<DataAcquisition>> {
    val list = MutableLiveData<List<DataAcquisition>>()
    viewModelScope.launch(Dispatchers.IO) { FetchAllDataAcquisitionsAction(this@DataAcquisitionViewModel, userId, list).run() }
    return list
  }

  /** Deletes a local entry; the LiveData gets whether a row went. */
  fun deleteFromDb(uid: Long): LiveData<Boolean> {
    val deleted = MutableLiveData<Boolean>()
    viewModelScope.launch(Dispatchers.IO) { DeleteFromDbCoroutine(this@DataAcquisitionViewModel, uid, deleted).invoke() }
    return deleted
  }

  /**
   * Unlike the two methods above, these launch nothing and run on the caller's dispatcher.
   */
  suspend fun approveDataAcquisitionAction(dataId: Int, result: MutableLiveData<Boolean>) =
    ApproveDataAcquisitionAction(this, dataId, result).run()

  suspend fun deleteDataAcquisitionAction(dataId: Int, result: MutableLiveData<Boolean>) =
    DeleteDataAcquisitionAction(this, dataId, result).run()
}
