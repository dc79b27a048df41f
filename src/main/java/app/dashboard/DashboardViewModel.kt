/*
 * Holds the dashboard's data and one shared status LiveData, and starts its fetches in the
 * background. Each public fetch goes through launchJob, which sets loading on villages and then
 * runs a suspend job on the IO dispatcher inside viewModelScope. The village fetch switches back
 * to the main thread to report its outcome on villages and to cache the active villages as JSON in
 * preferences. Dashboard tiles are exposed read-only through getDashboardList().
 */
package app.dashboard

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.showToast
import kotlinx.coroutines.launch
import com.haroldadmin.cnradapter.NetworkResponse
import app.handover.HandoverRepository
import app.prefs.PreferenceStore
import app.ui.UiState
import app.ui.setLoading
import app.ui.showError
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DashboardViewModel(val repository: HandoverRepository) : ViewModel() {

    /**
     * Status for every fetch, not village data: launchJob sets loading on it, and
     * fetchAndCacheVillages reports its errors to it.
     */
    val villages = MutableLiveData<UiState>(UiState.Idle)

    val gson: Gson = Gson()

    /**
     * Kept private and exposed as plain LiveData so only this view model can post tiles.
     */
    private val dashboardList = MutableLiveData<List<DashboardData>>()

    fun getDashboardList(): LiveData<List<DashboardData>> = dashboardList

    /** The state helpers the fetch jobs call on the view model; both go through villages. */
    fun setLoading(isShow: Boolean) = villages.setLoading(isShow)

    fun showToast(message: String?) = villages.showToast(message)

    /**
     * Each fetch below runs its job off the main thread; the tiles land in getDashboardList()
     * and the lookup lists in preferences. The menu comes for the bearer token's user, so userId
     * is not sent.
     */
    fun fetchDashboardInfo(userId: String) = launchJob {
        fetchDashboardInfo(dashboardList)
    }

    fun fetchCertificateTypes() = launchJob { fetchCertificateType() }

    fun fetchOwnershipsLists() = launchJob { fetchOwnershipsLists(this@DashboardViewModel) }

    fun fetchDistricts() = launchJob { fetchDistricts(this@DashboardViewModel) }

    fun fetchUnions() = launchJob { FetchUnionsJob(this@DashboardViewModel).run() }

    fun fetchVillages() = launchJob { fetchAndCacheVillages() }

    fun fetchLandAndAreaLists() = launchJob { fetchLandAndAreaLists(this@DashboardViewModel) }

    fun fetchWaterPointTypes() = launchJob { FetchWaterPointTypesJob(this@DashboardViewModel).run() }

    fun fetchUpazilas() = launchJob { FetchUpazilasJob(this@DashboardViewModel).run() }

    /**
     * The id is read from preferences with a default of 0, so a missing userId is sent as "0".
     */
    fun fetchHandoverCertificates() = launchJob {
        allHandoverCertificateByUserFromServer(PreferenceStore.pref.getInt("userId", 0).toString())
    }

    /**
     * Loading is set on the caller's thread before the coroutine starts, and the call returns at
     * once; viewModelScope cancels the job when the view model is cleared.
     */
    private fun launchJob(job: suspend () -> Unit) {
        villages.setLoading(true)
        viewModelScope.launch(Dispatchers.IO) { job() }
    }

    suspend fun fetchAndCacheVillages() {

        val networkResult = repository.fetchVillages()

        // The network call above stays on IO, while LiveData and the status are updated only after
        // switching to Main.
        withContext(Dispatchers.Main) {

            // Runs before the branch, so every outcome, including failures, passes false with
            // villages first.
            setLoading(false, villages)

            when (networkResult) {
                is NetworkResponse.Success -> {
                    // A Success whose body is not marked successful, or has no data, changes
                    // neither the cache nor the status.
                    if (networkResult.body.isSuccess && networkResult.body.data != null) {
                        try {
                            // only villages with status "1" are cached
                            val list = networkResult.body.data?.run {
                                // For example, villages with statuses "1", "0" and "1" leave two
                                // entries to cache.
                                filter { word -> word.status == "1" }
                            }
                            // An empty result keeps whatever "villagesLists" held before rather
                            // than overwriting it.
                            if (list != null && list.isNotEmpty()) {
                                val villagesLists: String = gson.toJson(list)
                                PreferenceStore.run {
                                    pref.edit { putString("villagesLists", villagesLists) }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while filtering, serialising or saving are only printed and
                            // never reach villages.
                            e.printStackTrace()
                        }

                    }
                }

                is NetworkResponse.ServerError -> showError("Sorry, there is a problem with server connection, please try again later", villages)

                is NetworkResponse.NetworkError -> showError("Sorry, please check your internet connection", villages)

                is NetworkResponse.UnknownError -> {
                    showError("Something went wrong, please try again", villages)
                    Timber.e(networkResult.error)
                }
            }
        }

    }

}
