/*
 * Receives Firebase Cloud Messaging tokens and messages, stores each new token, and turns each
 * message into a system notification that opens HomeActivity. The title, body and image come from
 * the notification payload and are then overridden by matching data keys. The data map is also
 * converted into FcmData and carried in the intent. The data key notificationType picks the
 * layout: plain, big text, big picture, large icon with big text, or a default that shows an image
 * if one is given. Image layouts post from Glide callbacks, so they notify after onMessageReceived
 * returns.
 */
package com.a2i.apps.emcrp.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import com.a2i.apps.emcrp.model.FcmData
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    /**
     * Every notification is posted under this one id, so each new message replaces the one
     * currently shown.
     */
    private val notificationId = 54435
    /**
     * Used only to turn the data map into FcmData.
     */
    private val gson = GsonBuilder().setLenient().create()

    /**
     * Writes the same preference key as MainApplication's token listener, so the most recent token
     * from either path is kept.
     */
    override fun onNewToken(newToken: String) {
        PreferenceStore.preferences.edit().putString("firebaseToken", newToken).apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("FCMServiceTag " + remoteMessage.data)

        // A message with neither payload yields an empty title and body. Without a data payload,
        // notificationType stays empty and the message takes the else branch below.
        var title: String? = ""
        var body: String? = ""
        var image = ""
        var notificationType: String? = ""
        var largeText: String? = ""

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Timber.d("Message Notification Title: " + remoteMessage.notification!!.title)
            Timber.d("Message Notification Body: " + remoteMessage.notification!!.body)
            Timber.d("Message Notification Image: " + remoteMessage.notification!!.imageUrl)
            title = remoteMessage.notification!!.title ?: ""
            body = remoteMessage.notification!!.body ?: ""
            image = remoteMessage.notification!!.imageUrl?.toString() ?: ""
        }

        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)
            // Data keys win over the notification payload, and a missing key keeps the earlier
            // value. For example, a notification title with a data body gives that title and the
            // data body.
            remoteMessage.data["title"]?.let { title = it }
            remoteMessage.data["body"]?.let { body = it }
            remoteMessage.data["imageUrl"]?.let { image = it }
            notificationType = remoteMessage.data["notificationType"] ?: ""
            remoteMessage.data["bigText"]?.let { largeText = it }
        }

        val data = remoteMessage.data
        // Serialising the string map to a JSON tree and reading it back fills the FcmData fields
        // whose names match data keys; unmatched keys are ignored.
        val fcmData: FcmData = gson.fromJson(gson.toJsonTree(data), FcmData::class.java)

        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("data", fcmData)

        // The millisecond time truncated to Int serves as the request code, so each message gets
        // its own PendingIntent. With FLAG_UPDATE_CURRENT, a repeated code would overwrite an
        // earlier intent's extras.
        val id = System.currentTimeMillis().toInt()

        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
        builder.setSmallIcon(R.drawable.ic_logo)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setAutoCancel(true)
        builder.color = ContextCompat.getColor(this, R.color.colorPrimary)
        // Requests default sound, vibration and lights; on Android O and later the channel
        // settings below govern these instead.
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT

        builder.setContentIntent(pendingIntent)

        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            // Created on every message. Once a channel with this id exists, later calls do not
            // change its sound, lights, vibration or importance, so these settings apply only
            // where the channel does not exist yet.
            val notificationChannel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                "Promotion",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "EMCRP Notification"
            notificationChannel.setShowBadge(true)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.GREEN
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(defaultSoundUri, audioAttributes)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Only the exact strings "0" to "3" select a special layout; any other value, including an
        // empty one, uses the else branch.
        when(notificationType) {
            "0" -> {
                notificationManager.notify(notificationId, builder.build())
            }
            "1" -> {
                // largeText stays empty unless the data carries bigText.
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(largeText))
                notificationManager.notify(notificationId, builder.build())
            }
            "2" -> {
                // Glide loads asynchronously, so notify runs in the callback after this method
                // returns. A failed load posts the notification without the picture.
                // onLoadCleared re-posts the builder as it then stands, under the same id.
                Glide.with(applicationContext).asBitmap().load(image).into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageStyle = NotificationCompat.BigPictureStyle()
                        imageStyle.bigPicture(resource)
                        // Passing null clears the large icon in the expanded view.
                        imageStyle.bigLargeIcon(null as Bitmap?)
                        builder.setStyle(imageStyle)
                        notificationManager.notify(notificationId, builder.build())
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        notificationManager.notify(notificationId, builder.build())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        notificationManager.notify(notificationId, builder.build())
                    }

                })
            }
            "3" -> {
                Glide.with(applicationContext).asBitmap().load(image).into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        builder.setLargeIcon(resource)
                        builder.setStyle(NotificationCompat.BigTextStyle().bigText(largeText))
                        notificationManager.notify(notificationId, builder.build())
                    }

                    // On failure the big text is still applied, so only the large icon is missing.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        builder.setStyle(NotificationCompat.BigTextStyle().bigText(largeText))
                        notificationManager.notify(notificationId, builder.build())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        notificationManager.notify(notificationId, builder.build())
                    }

                })
            }
            else -> {
                Timber.d("Notification message handle called")
                builder.setContentTitle(title)
                builder.setContentText(body)
                if (image.isNotEmpty()) {
                    // Glide's request for this branch times out after 8000 ms.
                    Glide.with(applicationContext).asBitmap().load(image).apply(RequestOptions().timeout(8000)).into(object : CustomTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                            builder.setLargeIcon(resource)

                            val imageStyle = NotificationCompat.BigPictureStyle()
                            imageStyle.bigPicture(resource)
                            // The collapsed view shows the image as the large icon, while the
                            // expanded view shows it only as the big picture, so it does not
                            // appear twice.
                            imageStyle.bigLargeIcon(null as Bitmap?)
                            builder.setStyle(imageStyle)
                            notificationManager.notify(notificationId, builder.build())
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            notificationManager.notify(notificationId, builder.build())
                        }

                    })
                } else {
                    notificationManager.notify(notificationId, builder.build())
                }
            }
        }
    }
}
