/*
 * Holds a user's id and name, nested inside RecommendData under users.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class UserData (
    @SerializedName("id") val id : Int = 0,
    @SerializedName("name") val name : String = ""
)
