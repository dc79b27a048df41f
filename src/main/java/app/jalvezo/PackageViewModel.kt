package app.jalvezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class PackageViewModel(val repository: HandoverRepository): ViewModel() {
    /**
     * Starts Idle; FetchPackageInfoCoroutine reports loading and error messages through this.
     */
    val packageInfo = MutableLiveData<UiState>(UiState.Idle)
}
