/*
 * Loads one package's details: each request creates its own result holder, marks the shared
 * package state as loading and runs the fetch on the IO dispatcher. The fetch fills that holder
 * later and clears the loading state.
 */
package app.package_dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.setLoading
import com.a2i.apps.emcrp.api.models.packageprocurement.PackageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class PackageViewModel(val repository: HandoverRepository): ViewModel() {
    val packageInfo = MutableLiveData<UiState>(UiState.Idle)

    /** The package's details from package-dashboard, fetched off the main thread. */
    fun fetchPackageInfoLiveData(packageId: Int): LiveData<PackageResponse> {
        // A new holder per call means observers of an earlier call never receive later results.
        val result = MutableLiveData<PackageResponse>()
        packageInfo.setLoading(true)
        viewModelScope.launch(Dispatchers.IO) { FetchPackageInfoCoroutine(this@PackageViewModel, packageId, result).fetchPackageInfo() }
        // The value is returned empty and gets data only if the fetch succeeds.
        return result
    }
}
