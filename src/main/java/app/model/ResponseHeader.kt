/*
 * Wraps every API reply: Gson maps the JSON keys success, message and data onto these fields, with
 * data typed per endpoint. Equality and hashCode cover all three fields, and a null message or
 * null data hashes as 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ResponseHeader<T>(
    @SerializedName("success")
    var isSuccess: Boolean,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    val data: T?
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // The star projection lets headers with different type arguments be compared, so two
        // headers are equal whenever their flag, message and data values match.
        other !is ResponseHeader<*> -> false
        else -> (isSuccess == other.isSuccess) &&
                (message == other.message) &&
                (data == other.data)
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseHeader(success=$isSuccess, message=$message, data=$data)"
    }

}
