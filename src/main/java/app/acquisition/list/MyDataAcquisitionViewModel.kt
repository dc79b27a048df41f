package app.acquisition.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class MyDataAcquisitionViewModel(
    val repository: HandoverRepository,
) : ViewModel() {

    /**
     * Starts Idle. The routines write it from the main thread.
     */
    val loadingState = MutableLiveData<UiState>(UiState.Idle)

}
