/*
 * Updates a certificate through the DAO, then on Main calls showLoading(false) and reports true
 * only when the returned value is above zero, so 0 gives false.
 */
package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import app.certificate.dao.CertificateData
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HandoverCertificateViewModel.updateHandoverCertificateOnDbCoroutine(
    certificateData: CertificateData, result: MutableLiveData<Boolean>
) {
    repository.handoverCertificateDao.update(certificateData).also {
        withContext(Dispatchers.Main) {
            liveData.showLoading(false)
            result.value = it > 0
        }

    }
}
