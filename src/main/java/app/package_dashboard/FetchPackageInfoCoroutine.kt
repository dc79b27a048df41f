/*
 * Loads one package's details for a package view model by sending a request built from the package
 * id through the repository's API. It then switches to the main thread, clears the loading state
 * and either publishes the returned data to the result holder or shows a message chosen by the
 * kind of failure.
 */
package app.package_dashboard

import com.a2i.apps.emcrp.api.models.packageprocurement.PackageResponse
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageRequest
import com.haroldadmin.cnradapter.NetworkResponse
import app.ui.setLoading
import app.ui.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPackageInfoCoroutine(private val viewModel: PackageViewModel, private val packageId: Int, private val resultHolder: MutableLiveData<PackageResponse>) {

    suspend fun fetchPackageInfo() {
        val result = viewModel.repository.apiInterface.getJalveZo(PackageRequest(packageId))
        // setValue on LiveData must run on the main thread, so the results are handled there
        // whichever dispatcher made the call.
        withContext(Dispatchers.Main) {
            viewModel.packageInfo.setLoading(false)
            when (result) {
                is NetworkResponse.Success -> {
                    // A success response whose body reports failure publishes nothing and shows no
                    // message; only the loading state is cleared.
                    if (result.body.isSuccess) {
                        val response = result.body.data!!
                        resultHolder.setValue(response)
                    }
                }
                is NetworkResponse.ServerError -> {
                    viewModel.packageInfo.showMessage("Sorry, there is a problem with server connection, please try again later")
                }
                is NetworkResponse.NetworkError -> {
                    viewModel.packageInfo.showMessage("Sorry, please check your internet connection")
                }
                is NetworkResponse.UnknownError -> {
                    viewModel.packageInfo.showMessage("Something went wrong, please try again")
                    Timber.e(result.error)
                }
            }
        }
    }
}
