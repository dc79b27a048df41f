/*
 * Loads all handover certificates for a user from the DAO on the calling dispatcher, then switches
 * to Main to call showLoading(false) and post the list to result.
 */
package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import app.certificate.dao.CertificateData
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HandoverCertificateViewModel.allHandoverCertificateByUserCoroutine(
    userId: Int, result: MutableLiveData<List<CertificateData>>
) {
    repository.handoverCertificateDao.getAllByUser(userId).also {
        withContext(Dispatchers.Main) {
            liveData.showLoading(false)
            result.value = it
        }
    }
}
