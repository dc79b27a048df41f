/*
 * Exposes handover-certificate reads and writes to the UI. Each public method passes a suspend job
 * to launchJob, which creates a fresh result LiveData, starts the job on the IO dispatcher in
 * viewModelScope and returns that LiveData at once. The job extensions query the repository off
 * the main thread, then switch to Main to update the shared liveData and set the result.
 */
package app.certificate.handover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.certificate.dao.CertificateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.handover.HandoverRepository
import app.ui.UiState

class HandoverCertificateViewModel(val repository: HandoverRepository) : ViewModel() {
    /**
     * Shared UI state that starts at Idle; every job calls showLoading(false) on it before setting
     * its own result.
     */
    val liveData: MutableLiveData<UiState> = MutableLiveData(UiState.Idle)

    /** Each call runs its job off the main thread; the LiveData it returns gets the outcome. */
    private fun <T> launchJob(job: suspend (MutableLiveData<T>) -> Unit): LiveData<T> {
        val result = MutableLiveData<T>()
        viewModelScope.launch(Dispatchers.IO) { job(result) }
        return result
    }

    fun getCertificatesByUser(userId: Int) =
        launchJob<List<CertificateData>> { allHandoverCertificateByUserCoroutine(userId, it) }

    fun getCertificateById(id: Int) = launchJob<CertificateData> { handoverCertificateByIdCoroutine(id, it) }

    fun deleteCertificate(uuid: Long) = launchJob<Boolean> { deleteHandoverCertificateFromDbCoroutine(uuid, it) }

    fun insertHandoverCertificateToDb(model: CertificateData) =
        launchJob<Boolean> { insertHandoverCertificateToDbCoroutine(model, it) }

    fun updateHandoverCertificateOnDb(model: CertificateData) =
        launchJob<Boolean> { updateHandoverCertificateOnDbCoroutine(model, it) }

}
