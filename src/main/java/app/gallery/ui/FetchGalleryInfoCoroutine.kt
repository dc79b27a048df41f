package app.gallery.ui

import androidx.lifecycle.MutableLiveData
import app.gallery.model.GalleryRequest
import app.gallery.model.GalleryResponse
import app.handover.HandoverRepository
import app.model.Resource
import app.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The request runs on the caller's dispatcher; results are switched to Main because LiveData.value
 * may only be set on the main thread.
 */
suspend fun fetchGalleryInfoCoroutine(
    repository: HandoverRepository,
    categoryId: Int,
    date: String,
    loadingState: MutableLiveData<UiState>,
    galleryInfo: MutableLiveData<GalleryResponse>,
) {
    val response = repository.apiInterface.getGalleryInfo(GalleryRequest(categoryId, date))
    withContext(Dispatchers.Main) {
        // Progress ends for every outcome before the result or message is published.
        loadingState.value = UiState.ProgressState(false)
        when (response) {
            is Resource.Success ->
                if (response.data.isSuccess) galleryInfo.value = response.data.data
            is Resource.ServerError -> loadingState.value = UiState.ToastState("Sorry, there is a problem with server connection, please try again later")
            is Resource.NetworkError -> loadingState.value = UiState.ToastState("Sorry, please check your internet connection")
            is Resource.Failure -> {
                loadingState.value = UiState.ToastState("Something went wrong, please try again")
                Timber.e(response.throwable)
            }
        }
    }
}
