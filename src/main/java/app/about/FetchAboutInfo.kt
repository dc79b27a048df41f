/*
 * Sends one image-information request for the about screen and routes the result into
 * AboutViewModel's LiveData. The fetched AboutData goes to the LiveData passed in, and loading and
 * message states go to the view model's aboutInfo. The request runs on the caller's dispatcher.
 */
package app.about

import androidx.lifecycle.MutableLiveData
import app.ui.showLoading
import app.ui.showToast
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchAboutInfo(
    private val viewModel: AboutViewModel,
    // the LiveData that receives the fetched about info
    private val aboutInfo: MutableLiveData<AboutData>
) {
    suspend operator fun invoke() {
        val resultData = viewModel.repository.apiInterface.getImageInformation()
        // LiveData.value may only be set on the main thread, which is why handling switches here.
        withContext(Dispatchers.Main) {
            // Loading is switched off before the branch, so it ends on every outcome, including a
            // success whose body reports failure, which posts nothing else.
            viewModel.aboutInfo.showLoading(false)

            when (val result = resultData) {
                is NetworkResponse.Success -> {
                    if (result.body.isSuccess) {
                        aboutInfo.value = result.body.data!!
                    }
                }
                is NetworkResponse.ServerError -> {
                    viewModel.aboutInfo.showToast("Sorry, there is a problem with server connection, please try again later")
                }
                is NetworkResponse.NetworkError -> {
                    viewModel.aboutInfo.showToast("Sorry, please check your internet connection")
                }
                is NetworkResponse.UnknownError -> {
                    viewModel.aboutInfo.showToast("Something went wrong, please try again")
                    Timber.e(result.error)
                }
            }
        }
    }
}
