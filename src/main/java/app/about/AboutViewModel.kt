package app.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class AboutViewModel(
    val repository: HandoverRepository
): ViewModel() {

    /**
     * Starts as Idle so observers receive a state before any request.
     */
    val aboutInfo: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)
}
