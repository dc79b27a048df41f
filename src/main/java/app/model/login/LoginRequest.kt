package app.model.login

import com.google.gson.annotations.SerializedName

/**
 * The body of the login call: the credentials, and the push token and device the session is for.
 */
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("fcm_token") val fcmToken: String,
    @SerializedName("device_id") val deviceId: String
)
