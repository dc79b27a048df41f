package app.certificate.handover

import androidx.lifecycle.MutableLiveData
import app.ui.showLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HandoverCertificateViewModel.deleteHandoverCertificateFromDbCoroutine(
    handoverId: Long, result: MutableLiveData<Boolean>
) {
    repository.deleteCertificateByUuid(handoverId).also {
        withContext(Dispatchers.Main) {
            liveData.showLoading(false)
            // Reports true only when deleteCertificateByUuid returns more than zero, set on the main
            // thread.
            result.value = it > 0
        }
    }

}
