/*
 * Defines the Gson body of a report query, serialized as package_id, category_id and date. All
 * three fields are private, so values go in only through the constructors, and equality is by
 * value over those fields.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

class ReportRequest(
    @SerializedName("package_id") private var packageId : Int,
    @SerializedName("category_id") private var categoryId : Int,
    @SerializedName("date") private var date : String,
) {

    /**
     * An empty request serializes as package_id 0, category_id 0 and date "".
     */
    constructor() : this(0, 0, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReportRequest) return false

        return packageId == other.packageId
            && categoryId == other.categoryId
            && date == other.date
    }

    override fun hashCode(): Int {
        var result = packageId
        result = 31 * result + categoryId
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportRequest(packageId=$packageId, categoryId=$categoryId, date=$date)"
    }

}
