package app.acquisition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

/**
 * State starts at Idle until another state is posted.
 */
class RecommendationViewModel(private val repository: HandoverRepository) : ViewModel() {
  val state = MutableLiveData<UiState>(UiState.Idle)
}
