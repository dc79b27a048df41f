/*
 * One comment with its author's user_id, a created_at string and the nested UserData read from the
 * JSON key users.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class RecommendData (
    @SerializedName("comment") val comment : String = "",
    @SerializedName("user_id") val userId : Int = 0,
    @SerializedName("created_at") val createdAt : String = "",
    @SerializedName("users") val users : UserData = UserData()
)
