/*
 * A WorkManager coroutine worker that sends field data records to a server and shows an upload
 * notification while it runs. doWork sets up the notification channel and builder, reads
 * "operationType" from the input data, and picks one of three paths: update a record by id, upload
 * one record described in the input data, or sync the unsynced records the repository returns for
 * the stored user. Image files are compressed and wrapped in ProgressRequestBody with this worker
 * as listener, so onProgress redraws the same notification as bytes are written. Every path ends
 * in finishWork, which sets isCompleted, shows a final status and returns a Result carrying
 * resultMessage under "work_result". notificationBuilder is only assigned in doWork, so nothing
 * that touches it may run before that.
 */
package com.a2i.apps.emcrp.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.api.ProgressRequestBody
import app.dataacquisition.UpdateDataAcquisition
import app.handover.HandoverRepository
import app.prefs.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haroldadmin.cnradapter.NetworkResponse
import id.zelory.compressor.Compressor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import com.a2i.apps.emcrp.R
import java.io.File
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataUploadWorker(private val appContext: Context, private val workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent,
    ProgressRequestBody.ProgressListener {

    private val repository: HandoverRepository by inject()
    private val gson: Gson by inject()
    private val notificationManager: NotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Every notify and cancel call uses this one id, so each update replaces the same notification
     * rather than adding a new one.
     */
    private val notificationId = 27720
    /**
     * Assigned at the start of doWork; reaching onProgress or showStatus before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * Never changed, so the notification text reads "progress/100" and 100 is treated as the end
     * of an upload.
     */
    private var maxProgress = 100
    /**
     * In syncData this is overwritten record by record and then replaced by the summary message,
     * so only the summary reaches the Result.
     */
    private var resultMessage = ""
    private val MEDIA_TYPE = "multipart/form-data".toMediaType()
    private val MEDIA_TEXT_TYPE = "text/plain".toMediaType()
    /**
     * The date string sent as the upload's date field; doWork sets it to today, then syncData and
     * uploadData overwrite it from stored timestamps.
     */
    private var tempDate: String = ""
    /**
     * Locale.US keeps the digits ASCII whatever the device language; timestamps are formatted in
     * the device's default time zone.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Set only by finishWork; any progress callback after that cancels the notification instead of
     * redrawing it.
     */
    var isCompleted: Boolean = false


    /**
     * For progress 40 the text is "40/100" with a bar at 40 out of 100; at exactly 100 the bar is
     * redrawn as indeterminate.
     */
    override fun onProgress(progress: Int) {
        if (isCompleted) {
            notificationManager.cancel(notificationId)
        } else {
            notificationBuilder.setContentTitle("Uploading")
            notificationBuilder.setContentText("$progress/$maxProgress")
            notificationBuilder.setOngoing(true)
            notificationBuilder.setProgress(maxProgress, progress, false)
            if(progress == 100){
                notificationBuilder.setProgress(maxProgress, progress, true)
            }
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

    }

    override suspend fun doWork(): Result {
        //create notification builder object
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("channel1", "Image uploader", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder = NotificationCompat.Builder(applicationContext, "channel1")
        notificationBuilder.apply {
            setContentTitle("Uploading data")
            setContentInfo(appContext.getString(R.string.app_name))
            setContentText("please wait")
            setSmallIcon(R.drawable.ic_logo)
            setOngoing(true)
            setOnlyAlertOnce(true)
            priority = NotificationCompat.PRIORITY_HIGH
            // Indeterminate bar until the first onProgress call replaces it with real numbers.
            setProgress(10, 0, true)
        }
        notificationManager.notify(notificationId, notificationBuilder.build())


        // A missing operationType becomes an empty string and falls through to the failing
        // "Invalid operation" branch.
        val operationType = workerParams.inputData.getString("operationType") ?: ""
        tempDate = sdf.format(Date())
        return when (operationType) {
            "update" -> {
                updateDataOnServer()
            }
            "insert" -> {
                uploadData()
            }
            "sync" -> {
                syncData()
            }
            else -> {
                finishWork(false, "Invalid operation")
            }
        }
    }

    /**
     * Clears the ongoing flag and the bar, so the user can dismiss the final status.
     */
    private fun showStatus(status: String) {
        notificationBuilder.setContentText(status)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setProgress(0, 0, false)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * On success the "Completed" status is cancelled right after it is shown, so no notification
     * remains; on failure "Failed" stays visible. Both outcomes put the message under
     * "work_result".
     */
    private fun finishWork(isSuccess: Boolean, message: String): Result {
        return if (isSuccess) {
            val output =
                Data.Builder().putString("work_result", message).build()
            isCompleted = true
            showStatus("Completed")
            notificationManager.cancel(notificationId)
            Result.success(output)
        } else {
            isCompleted = true
            showStatus("Failed")
            val output: Data =
                Data.Builder().putString("work_result", message).build()
            Result.failure(output)
        }
    }

    /**
     * Counts only records whose response is Success with body.isSuccess true, and marks each of
     * those synced by uid. With three records and one success the Result is success with
     * "Successfully sync 1 data"; with zero records or zero successes it is failure with "Sync
     * failed".
     */
    private suspend fun syncData(): Result {
        var successCount = 0
        // A missing userId reads as 0, and that value is still passed to getUnsyncedData.
        val userId: Int = PreferenceStore.pref.getInt("userId", 0)
        val unsyncedDataList = repository.getUnsyncedData(userId)
        for (dataModel in unsyncedDataList) {
            val districtId = dataModel.upazilaId.toString()
            val unionId = dataModel.areaId.toString()
            val componentId = dataModel.packageId.toString()
            val titleId = dataModel.titleId.toString()
            val description = dataModel.details
            val location = dataModel.gps
            // A TypeToken is needed because List<String> loses its element type at runtime, so
            // Gson cannot be given a plain class.
            val type: Type = object : TypeToken<List<String>>() {}.type
            val imageList: List<String> =
                gson.fromJson<List<String>>(dataModel.imagePathList, type)

            //creating date
            tempDate = sdf.format(Date(dataModel.timeStampInsert))

            val imageParts = mutableListOf<MultipartBody.Part>()
            // Missing files are skipped, but numbering keeps the original index: paths a, b, c
            // with b missing send image_1 and image_3.
            imageList.forEachIndexed { index, imageFile ->
                val file = File(imageFile)
                if (file.exists()) {

                    // The file Compressor returns is what gets sent.
                    val compressedImage = Compressor.compress(appContext, file)

                    val imageNum = index + 1
                    val imageName = "image$imageNum"
                    val requestBody = ProgressRequestBody(compressedImage, MEDIA_TYPE, this)
                    imageParts.add(
                        MultipartBody.Part.createFormData(
                            "image_$imageNum",
                            "$imageName.jpg",
                            requestBody
                        )
                    )
                }
            }

            // The record's upazilaId fills the first (district) slot and areaId the union slot;
            // the argument order must match repository.upload's parameters.
            val uploadResult = repository.upload(
                districtId.toRequestBody(MEDIA_TEXT_TYPE),
                unionId.toRequestBody(MEDIA_TEXT_TYPE),
                componentId.toRequestBody(MEDIA_TEXT_TYPE),
                titleId.toRequestBody(MEDIA_TEXT_TYPE),
                description.toRequestBody(MEDIA_TEXT_TYPE),
                location.toRequestBody(MEDIA_TEXT_TYPE), tempDate.toRequestBody(MEDIA_TEXT_TYPE),
                imageParts
            )

            // A Success whose body.isSuccess is false leaves resultMessage unchanged and the
            // record unsynced.
            if (uploadResult is NetworkResponse.Success) {
                val isSuccess = uploadResult.body.isSuccess
                if (isSuccess) {
                    resultMessage = "Data uploaded successfully"
                    repository.markAsSynced(dataModel.uid)
                    successCount++
                }
            } else if (uploadResult is NetworkResponse.ServerError) {
                resultMessage =
                    "Sorry, there is a problem with server connection, please try again later"
            } else if (uploadResult is NetworkResponse.NetworkError) {
                resultMessage = "Sorry, please check your internet connection"
            } else if (uploadResult is NetworkResponse.UnknownError) {
                resultMessage = "Something went wrong, please try again"
            }

        }
        return if (successCount > 0) {
            resultMessage = "Successfully sync $successCount data"
            finishWork(true, resultMessage)
        } else {
            resultMessage = "Sync failed"
            finishWork(false, resultMessage)
        }
    }

    /**
     * Sends only text fields and image ids, with no files; missing ints default to 0 and missing
     * strings to empty.
     */
    private suspend fun updateDataOnServer(): Result {
        val inputData = workerParams.inputData
        val dataId = inputData.getInt("dataId", 0)
        val districtId = inputData.getInt("districtId", 0)
        val unionId = inputData.getInt("unionId", 0)
        val componentId = inputData.getInt("componentId", 0)
        val titleId = inputData.getInt("titleId", 0)
        val description = inputData.getString("description") ?: ""
        val location = inputData.getString("location") ?: ""
        val imageIdList = inputData.getIntArray("imageIdList") ?: intArrayOf()
        val updateRequest = UpdateDataAcquisition(
            id = dataId,
            districtId = districtId,
            areaId = unionId,
            componentId = componentId,
            dataInputTitleId = titleId,
            description = description,
            location = location,
            imageId = imageIdList.toList()
        )
        when (val response = repository.updateDataAcquisition(updateRequest)) {
            is NetworkResponse.Success -> {
                val data = response.body.data
                // data is compared with true, so both null and false count as failure.
                if (data == true) {
                    resultMessage = "Data updated successfully"
                    return finishWork(true, resultMessage)
                }
            }
            is NetworkResponse.ServerError -> {
                resultMessage = "Sorry, there is a problem with server connection, please try again later"
            }
            is NetworkResponse.NetworkError -> {
                resultMessage = "Sorry, please check your internet connection"
            }
            is NetworkResponse.UnknownError -> {
                resultMessage = "Something went wrong, please try again"
            }
            else -> {}
        }
        // Also reached when Success came back without data == true.
        return finishWork(false, resultMessage)
    }

    /**
     * Uploads one record taken from the input data; a missing uid reads as -1 and is still used
     * when marking the record.
     */
    private suspend fun uploadData(): Result {
        val inputData = workerParams.inputData
        val dataId = inputData.getLong("uid", -1L)
        val districtId = inputData.getString("districtId") ?: ""
        val unionId = inputData.getString("unionId") ?: ""
        val componentId = inputData.getString("componentId") ?: ""
        val titleId = inputData.getString("titleId") ?: ""
        val description = inputData.getString("description") ?: ""
        val location = inputData.getString("location") ?: ""
        val imageList = inputData.getStringArray("imageList") ?: emptyArray()
        // A missing timeStamp reads as 0, so the date sent is the epoch day in the device time
        // zone.
        val timestamp = inputData.getLong("timeStamp", 0)
        tempDate = sdf.format(Date(timestamp))

        val imageParts = mutableListOf<MultipartBody.Part>()
        // As in syncData, missing files are skipped while the remaining images keep their original
        // index-based names.
        for ((index, imageFile) in imageList.withIndex()) {
            val file = File(imageFile)
            if (file.exists()) {

                val compressedImage = Compressor.compress(appContext, file)

                val imageName = "image${index + 1}"
                val requestBody = ProgressRequestBody(compressedImage, MEDIA_TYPE, this)
                imageParts.add(MultipartBody.Part.createFormData("image_${index + 1}", "$imageName.jpg", requestBody))
            }
        }

        val response = repository.upload(
            districtId.toRequestBody(MEDIA_TEXT_TYPE),
            unionId.toRequestBody(MEDIA_TEXT_TYPE),
            componentId.toRequestBody(MEDIA_TEXT_TYPE),
            titleId.toRequestBody(MEDIA_TEXT_TYPE),
            description.toRequestBody(MEDIA_TEXT_TYPE),
            location.toRequestBody(MEDIA_TEXT_TYPE),
            tempDate.toRequestBody(MEDIA_TEXT_TYPE),
            imageParts
        )

        // Logs the text fields sent, not the image parts.
        val log = "dataUploadDebug district_id $districtId " +
                "area_id $unionId component_id $componentId " +
                "data_input_title_id $titleId description $description " +
                "location $location date $tempDate"

        Timber.d(log)

        if (response is NetworkResponse.Success) {
            val isSuccess = response.body.isSuccess
            if (isSuccess) {
                resultMessage = "Data uploaded successfully"
                // The same uid is marked both synced and uploaded, and only after the server
                // reports isSuccess.
                repository.markAsSynced(dataId)
                repository.markAsUploaded(dataId)
                return finishWork(true, resultMessage)
            }
        } else if (response is NetworkResponse.ServerError) {
            resultMessage = "Sorry, there is a problem with server connection, please try again later"
        } else if (response is NetworkResponse.NetworkError) {
            resultMessage = "Sorry, please check your internet connection"
        } else if (response is NetworkResponse.UnknownError) {
            resultMessage = "Something went wrong, please try again"
        }
        // Reached for every non-success outcome, including a Success whose isSuccess is false.
        return finishWork(false, resultMessage)
    }
}
