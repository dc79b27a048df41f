/*
 * Sends the gallery request for a category and date, then switches to the main thread to publish
 * the result into the caller's LiveData. The progress state is turned off for every response kind.
 * A successful, flagged body replaces the gallery data, and each failure kind becomes a
 * user-facing message.
 */
package app.gallery.ui

import androidx.lifecycle.MutableLiveData
import app.gallery.model.GalleryRequest
import app.gallery.model.GalleryResponse
import app.handover.HandoverRepository
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun fetchGalleryInfoCoroutine(
    repository: HandoverRepository,
    categoryId: Int,
    date: String,
    loadingState: MutableLiveData<UiState>,
    galleryInfo: MutableLiveData<GalleryResponse>,
) {
    val response = repository.apiInterface.submitGallery(GalleryRequest(categoryId, date))
    // LiveData.value may only be set on the main thread, so nothing is published before this
    // switch.
    withContext(Dispatchers.Main) {
        loadingState.value = UiState.ProgressState(false)
        when (response) {
            is NetworkResponse.Success ->
                if (response.body.isSuccess) galleryInfo.value = response.body.data
            is NetworkResponse.ServerError -> loadingState.value = UiState.ShowMessage("Sorry, there is a problem with server connection, please try again later")
            is NetworkResponse.NetworkError -> loadingState.value = UiState.ShowMessage("Sorry, please check your internet connection")
            is NetworkResponse.UnknownError -> {
                loadingState.value = UiState.ShowMessage("Something went wrong, please try again")
                Timber.e(response.error)
            }
        }
    }
}
