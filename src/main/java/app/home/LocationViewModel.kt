/*
 * View model holding a UI state that starts idle and a location value that starts empty, for
 * observers to read and set.
 */
package app.home

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class LocationViewModel(repository: HandoverRepository): ViewModel() {
    val uiState = MutableLiveData<UiState>(UiState.Idle)
    val location = MutableLiveData<Location>()
}
