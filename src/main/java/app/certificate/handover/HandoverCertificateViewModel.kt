package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class HandoverCertificateViewModel(val repository: HandoverRepository) : ViewModel() {
    /**
     * Starts Idle; each coroutine extension switches loading off here when it finishes.
     */
    val liveData: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)

}
