/*
 * Holds the gallery screen's state. fetchGalleryInfo marks loading, launches the request on the IO
 * dispatcher and returns the LiveData that the result arrives in later.
 */
package app.gallery.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.model.GalleryResponse
import app.handover.HandoverRepository
import app.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GalleryViewModel(private val repository: HandoverRepository) : ViewModel() {

    internal val loadingState: MutableLiveData<UiState> =
            MutableLiveData(UiState.Idle)
    fun getLoadingState(): LiveData<UiState> = loadingState

    internal val galleryInfo = MutableLiveData<GalleryResponse>()

    fun fetchGalleryInfo(categoryId: Int, date: String = ""): LiveData<GalleryResponse> {
        // Uses value rather than postValue, so this must be called on the main thread.
        loadingState.value = UiState.ProgressState(true)

        // viewModelScope cancels the request if the view model is cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            fetchGalleryInfoCoroutine(
                    repository, categoryId, date, loadingState,
                    galleryInfo
                )
        }

        // The same LiveData instance is returned on every call, so observers see each later fetch
        // too.
        return galleryInfo
    }
}
