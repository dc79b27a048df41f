package app.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /** The screen's loading and message states: the ones FetchAboutInfo writes to aboutInfo. */
    val uiState: LiveData<UiState> get() = aboutInfo

    private val about = MutableLiveData<AboutData>()

    /**
     * Fetches image-information off the main thread; the text and banner arrive in the LiveData
     * returned, the states in uiState.
     */
    fun fetchAboutInfo(): LiveData<AboutData> {
        aboutInfo.showLoading(true)
        viewModelScope.launch(Dispatchers.IO) { FetchAboutInfo(this@AboutViewModel, about)() }
        return about
    }
}
