/*
 * Runs a background upload of one certificate record, either creating it or updating an existing
 * one on the server, while showing a progress notification. doWork creates the notification
 * channel and builder, reads "operationType" from the input data and hands off to uploadData for
 * "insert" or updateCertificate for "update"; any other value fails at once. Both upload paths
 * read form fields from inputData, compress each image that exists on disk, and wrap each image in
 * a ProgressRequestBody that reports back through onProgress. They then send one multipart request
 * through the repository's API interface and map the NetworkResponse to a message. finish sets the
 * shared completed flag, updates or cancels the notification, and returns the message in the work
 * output; the lateinit notificationBuilder must be built in doWork before any of this runs.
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
import com.a2i.apps.emcrp.R
import app.api.ProgressRequestBody
import app.handover.HandoverRepository
import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponse
import id.zelory.compressor.Compressor
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The worker is its own ProgressRequestBody listener, so every image part it builds reports upload
 * progress into onProgress on this same instance, and KoinComponent lets the gson and repository
 * fields resolve through inject.
 */
class DataUploadWorkerForCertificate(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent, ProgressRequestBody.ProgressListener {

    private val gson: Gson by inject()
    private val handoverRepository by inject<HandoverRepository>()
    /**
     * finish sets this on both success and failure; after that, any late progress callback cancels
     * the notification instead of redrawing it.
     */
    private var completed = false
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Assigned at the start of doWork; onProgress, updateNotificationText and finish all read it,
     * so touching it before doWork runs throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    /**
     * One fixed id, so the progress updates, the final text and the cancel all target the same
     * notification.
     */
    private val notificationId = 2667720
    /**
     * Sets the bar's maximum and the denominator of the "progress/max" text; nothing in this class
     * changes it from 100.
     */
    private var maxProgress = 100
    /**
     * Each response branch overwrites this before passing it to finish.
     */
    private var resultMessage: String? = ""
    /**
     * A fixed Locale.US keeps the year-month-day output independent of the device locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)


    /**
     * Only image parts use the multipart type; every plain form field below is sent as text/plain.
     */
    private val multipartMediaType = "multipart/form-data".toMediaType()
    private val textMediaType = "text/plain".toMediaType()

    /**
     * Example: progress 40 shows "40/100" on a determinate bar; at exactly 100 the bar is redrawn
     * as indeterminate.
     */
    override fun onProgress(progress: Int) {
        if (completed) {
            notificationManager.cancel(notificationId)
        } else {
            notificationBuilder.setContentTitle("Uploading")
            notificationBuilder.setContentText("$progress/$maxProgress")
            notificationBuilder.setOngoing(true)
            notificationBuilder.setProgress(maxProgress, progress, false)
            if (progress == 100) {
                notificationBuilder.setProgress(maxProgress, progress, true)
            }
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override suspend fun doWork(): Result {
        // Channels exist only from API 26, and the builder below names "channel1", so the channel
        // must be registered before notify runs on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("channel1", "Image uploader", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // Starts with an indeterminate bar, so the max of 10 and the value 0 are not shown;
        // setOnlyAlertOnce keeps the frequent progress updates that follow from alerting again.
        notificationBuilder = NotificationCompat.Builder(applicationContext, "channel1").apply {
            setContentTitle("Uploading data")
            setTicker(context.getString(R.string.app_name))
            setContentText("please wait")
            setSmallIcon(R.drawable.ic_logo)
            setOngoing(true)
            setOnlyAlertOnce(true)
            priority = NotificationCompat.PRIORITY_HIGH
            setProgress(10, 0, true)
        }
        notificationManager.notify(notificationId, notificationBuilder.build())

        // A missing key becomes the empty string, which falls through to the else branch and fails
        // the work.
        val operationType = parameters.inputData.getString("operationType") ?: ""
        val currentTimeAsString = dateFormat.format(Date())

        return when (operationType) {
            "insert" -> uploadData()
            "update" -> updateCertificate()
            else -> finish(false, "Invalid operation")
        }
    }

    /**
     * setProgress(0, 0, false) removes the bar and setOngoing(false) lets the user dismiss the
     * notification, which leaves a plain status message.
     */
    private fun updateNotificationText(text: String) {
        notificationBuilder.setContentText(text)
        notificationBuilder.setOngoing(false)
        notificationBuilder.setProgress(0, 0, false)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Both outcomes store the message under "work_result" so observers of the work can read it. On
     * success, "Completed" is posted and then cancelled at once, so only a failure leaves a
     * visible "Failed" notification; Result.failure is not retried by WorkManager.
     */
    private fun finish(success: Boolean, message: String): Result {
        return if (success) {
            completed = true
            updateNotificationText("Completed")
            notificationManager.cancel(notificationId)
            val outputData = Data.Builder().putString("work_result", message).build()
            Result.success(outputData)
        } else {
            completed = true
            updateNotificationText("Failed")
            val outputData = Data.Builder().putString("work_result", message).build()
            Result.failure(outputData)
        }
    }

    private suspend fun updateCertificate(): Result {
        // Local record key, -1 if absent. After a confirmed upload it selects the row passed to
        // markUploaded and deleteCertificateByUuid.
        val uuid = parameters.inputData.getLong("uuid", -1)

        // A missing key defaults to an empty string, and that value is still sent as an empty
        // field, not left out.
        val id = parameters.inputData.getString("id") ?: ""
        val assign_user_id = parameters.inputData.getString("assign_user_id") ?: ""
        val latitude = parameters.inputData.getString("latitude") ?: ""
        val longitude = parameters.inputData.getString("longitude") ?: ""

        val imagePathList = parameters.inputData.getStringArray("imagePathList") ?: emptyArray()

        val imageParts = mutableListOf<MultipartBody.Part>()



        // The part name comes from the index in the input array, not from how many parts were
        // added. If the file at index 1 is missing, the request carries image_1 and image_3 and
        // has no image_2.
        imagePathList.forEachIndexed { i, imageString ->
            val file = File(imageString)
            if (file.exists()) {
                // compress suspends and returns a compressed copy, and that returned file, not the
                // original path, is what gets streamed.
                val imageFile = Compressor.compress(context, File(imageString))
                // Every image body shares this worker as its listener, so all of them drive the
                // same single notification.
                val requestFile = ProgressRequestBody(imageFile, multipartMediaType, this)
                val imagePart = MultipartBody.Part.createFormData("image_${i + 1}", "image${i + 1}.jpg", requestFile)
                imageParts.add(imagePart)
            }
        }

        val longitude_body = longitude.toRequestBody(textMediaType)
        val latitude_body = latitude.toRequestBody(textMediaType)
        val assign_user_id_body = assign_user_id.toRequestBody(textMediaType)


        // id is passed as a plain String, while the other fields go as text/plain request bodies
        // and the images as the part list.
        val response = handoverRepository.apiInterface.updateCertificate(
            id = id,
            longitude = longitude_body,
            latitude = latitude_body,
            assign_user_id = assign_user_id_body,
            file = imageParts
        )

        // Success carries the parsed body. ServerError is a non-2xx reply, NetworkError is an I/O
        // failure during the call, and UnknownError covers other failures such as a body that
        // cannot be parsed. Each failure maps to a fixed user-facing message.
        when (response) {
            is NetworkResponse.Success -> {
                if (response.body.isSuccess) {
                    resultMessage = "Data uploaded successfully"
                    // markUploaded runs before deleteCertificateByUuid, both for the same uuid.
                    handoverRepository.handoverCertificateDao.markUploaded(uuid)
                    handoverRepository.deleteCertificateByUuid(uuid)
                    return finish(true, resultMessage!!)
                }
                // Here the HTTP call succeeded but the body reported failure, with its reason.
                resultMessage = response.body.message ?: resultMessage
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.ServerError -> {
                resultMessage = "Sorry, there is a problem with server connection, please try again later"
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.NetworkError -> {
                resultMessage = "Sorry, please check your internet connection"
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.UnknownError -> {
                resultMessage = "Something went wrong, please try again"
                return finish(false, resultMessage!!)
            }
        }

        // Fallback after the when; each of the four shown branches has already returned.
        return finish(false, resultMessage!!)
    }

    /**
     * Creates a new certificate from the full set of form fields. Image handling, progress
     * reporting and outcome mapping match updateCertificate; only the fields and the
     * createCertificate call differ.
     */
    private suspend fun uploadData(): Result {
        // Missing defaults to -1, the same value that markUploaded and deleteCertificateByUuid
        // receive after a confirmed upload.
        val uuid = parameters.inputData.getLong("uuid", -1)

        // Every missing key becomes an empty string, which is still sent as an empty text part.
        val geo_code = parameters.inputData.getString("geo_code") ?: ""
        val type = parameters.inputData.getString("type") ?: ""
        val year = parameters.inputData.getString("year") ?: ""
        val c_area_land_type_id = parameters.inputData.getString("c_area_land_type_id") ?: ""
        val c_owner_id = parameters.inputData.getString("c_owner_id") ?: ""
        val c_water_point_type_id = parameters.inputData.getString("c_water_point_type_id") ?: ""
        val c_district_id = parameters.inputData.getString("c_district_id") ?: ""
        val c_upazila_id = parameters.inputData.getString("c_upazila_id") ?: ""
        val c_union_id = parameters.inputData.getString("c_union_id") ?: ""
        val c_village_id = parameters.inputData.getString("c_village_id") ?: ""
        val serial_no = parameters.inputData.getString("serial_no") ?: ""
        val caretaker_name = parameters.inputData.getString("caretaker_name") ?: ""
        val caretaker_mobile = parameters.inputData.getString("caretaker_mobile") ?: ""
        val caretaker_nid = parameters.inputData.getString("caretaker_nid") ?: ""
        val caretaker_father_name = parameters.inputData.getString("caretaker_father_name") ?: ""
        val assign_user_id = parameters.inputData.getString("assign_user_id") ?: ""
        val latitude = parameters.inputData.getString("latitude") ?: ""
        val longitude = parameters.inputData.getString("longitude") ?: ""

        val imagePathList = parameters.inputData.getStringArray("imagePathList") ?: emptyArray()

        val imageParts = mutableListOf<MultipartBody.Part>()



        // Image parts are named by array index, as in updateCertificate, so a missing file leaves
        // a gap in the numbering.
        imagePathList.forEachIndexed { i, imageString ->
            val file = File(imageString)
            if (file.exists()) {
                val imageFile = Compressor.compress(context, File(imageString))
                val requestFile = ProgressRequestBody(imageFile, multipartMediaType, this)
                val imagePart = MultipartBody.Part.createFormData("image_${i + 1}", "image${i + 1}.jpg", requestFile)
                imageParts.add(imagePart)
            }
        }

        // Convert other fields to RequestBody objects
        val geoCodeRequestBody = geo_code.toRequestBody(textMediaType)
        val typeRequestBody = type.toRequestBody(textMediaType)
        val yearRequestBody = year.toRequestBody(textMediaType)
        val c_area_land_type_id_request_body = c_area_land_type_id.toRequestBody(textMediaType)
        val c_owner_id_request_body = c_owner_id.toRequestBody(textMediaType)
        val c_water_point_type_id_request_body = c_water_point_type_id.toRequestBody(textMediaType)
        val c_district_id_request_body = c_district_id.toRequestBody(textMediaType)
        val c_upazila_id_request_body = c_upazila_id.toRequestBody(textMediaType)
        val c_union_id_request_body = c_union_id.toRequestBody(textMediaType)
        val c_village_id_request_body = c_village_id.toRequestBody(textMediaType)
        val serial_no_body = serial_no.toRequestBody(textMediaType)
        val caretaker_name_request_body = caretaker_name.toRequestBody(textMediaType)
        val caretaker_mobile_request_body = caretaker_mobile.toRequestBody(textMediaType)
        val caretaker_nid_request_body = caretaker_nid.toRequestBody(textMediaType)
        val caretaker_father_name_request_body = caretaker_father_name.toRequestBody(textMediaType)
        val longitude_body = longitude.toRequestBody(textMediaType)
        val latitude_body = latitude.toRequestBody(textMediaType)
        val assign_user_id_body = assign_user_id.toRequestBody(textMediaType)


        // The call suspends until the response comes back wrapped as a NetworkResponse, so an
        // exception thrown during the call shows up as one of the error variants handled below.
        val response = handoverRepository.apiInterface.createCertificate(
            geoCode = geoCodeRequestBody,
            type = typeRequestBody,
            year = yearRequestBody,
            c_area_land_type_id = c_area_land_type_id_request_body,
            c_owner_id = c_owner_id_request_body,
            c_water_point_type_id = c_water_point_type_id_request_body,
            c_district_id = c_district_id_request_body,
            c_upazila_id = c_upazila_id_request_body,
            c_union_id = c_union_id_request_body,
            c_village_id = c_village_id_request_body,
            serial_no = serial_no_body,
            caretaker_name = caretaker_name_request_body,
            caretaker_mobile = caretaker_mobile_request_body,
            caretaker_nid = caretaker_nid_request_body,
            caretaker_father_name = caretaker_father_name_request_body,
            longitude = longitude_body,
            latitude = latitude_body,
            assign_user_id = assign_user_id_body,
            file = imageParts
        )

        when (response) {
            is NetworkResponse.Success -> {
                // Only a body that reports success counts as uploaded; the local row is marked
                // uploaded and then deleted by uuid before the work returns success.
                if (response.body.isSuccess) {
                    resultMessage = "Data uploaded successfully"
                    handoverRepository.handoverCertificateDao.markUploaded(uuid)
                    handoverRepository.deleteCertificateByUuid(uuid)
                    return finish(true, resultMessage!!)
                }
                // When the body gives no message, this falls back to whatever resultMessage
                // already holds.
                resultMessage = response.body.message ?: resultMessage
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.ServerError -> {
                resultMessage = "Sorry, there is a problem with server connection, please try again later"
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.NetworkError -> {
                resultMessage = "Sorry, please check your internet connection"
                return finish(false, resultMessage!!)
            }
            is NetworkResponse.UnknownError -> {
                resultMessage = "Something went wrong, please try again"
                return finish(false, resultMessage!!)
            }
        }

        // Fallback after the when; each of the four shown branches has already returned.
        return finish(false, resultMessage!!)
    }
}
