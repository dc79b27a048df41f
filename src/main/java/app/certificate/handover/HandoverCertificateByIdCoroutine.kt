/*
 * Fetches one handover certificate by id from the DAO, then switches to Main to call
 * showLoading(false) on the shared state and publish the record to result.
 */
package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import app.certificate.dao.CertificateData
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HandoverCertificateViewModel.handoverCertificateByIdCoroutine(
    handoverId: Int, result: MutableLiveData<CertificateData>
) {
    repository.handoverCertificateDao.getById(handoverId).also {
        withContext(Dispatchers.Main) {
            liveData.showLoading(false)
            result.value = it
        }
    }
}
