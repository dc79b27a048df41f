/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. After each chunk it posts the
 * upload percentage to a listener on the main thread, so the listener can update views directly.
 */
package app.api

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import timber.log.Timber
import java.io.File
import java.io.FileInputStream

class ProgressRequestBody(private val file: File, private val mediaType: MediaType?, private val callback: ProgressListener) : RequestBody() {
    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        Timber.d("writeTo called")
        val fileLength = file.length()
        val buffer = ByteArray(2048)
        FileInputStream(file).use { inputStream ->
            var uploaded = 0L
            val handler = Handler(Looper.getMainLooper())
            var read: Int
            // read returns -1 at end of file. Each chunk is written to the sink before its
            // progress is posted, so the reported count never runs ahead of the bytes written.
            while (inputStream.read(buffer).also { read = it } != -1) {
                sink.write(buffer, 0, read)
                uploaded += read.toLong()
                // update progress on UI thread
                handler.post(ProgressUpdate(uploaded, fileLength.toDouble()))
            }
        }
    }

    inner class ProgressUpdate(private val progress: Long, private val total: Double) : Runnable {
        override fun run() {
            // total is a Double, so the division is not truncated. For example, 1024 of 4096 bytes
            // gives 0.25 × 100 = 25.
            val i = (progress / total * 100).toInt()
            callback.onProgress(i)
            Timber.d("onProgressUpdate $progress/$total progress: $i")
        }

    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
