/*
 * Inserts a certificate through the DAO, then on Main calls showLoading(false) and reports whether
 * the returned value is above -1: 0 gives true, -1 gives false.
 */
package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import app.certificate.dao.CertificateData
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HandoverCertificateViewModel.insertHandoverCertificateToDbCoroutine(
    certificateData: CertificateData, result: MutableLiveData<Boolean>
) {
    repository.handoverCertificateDao.insert(certificateData).also {
        withContext(Dispatchers.Main) {
            liveData.showLoading(false)
            result.value = it > -1
        }
    }
}
