/*
 * Defines a Gson model of one report entry with its id, category, name, date and file path,
 * compared by value across all five fields. dataId and date are private, so outside code can see
 * them only through toString, while Gson still sets them by reflection.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

class ReportData(
    @SerializedName("id") private var dataId : Int,
    @SerializedName("category") var category : String,
    @SerializedName("name") var name : String,
    @SerializedName("date") private var date : String,
    @SerializedName("file_path") var filePath : String,
) {

    /**
     * Gson can build an object through this no-arg constructor before filling in fields, so keys
     * missing from the JSON stay 0 or "" instead of null.
     */
    constructor() : this(0,"","","","")

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is ReportData) return false

        return dataId == other.dataId
            && category == other.category
            && name == other.name
            && date == other.date
            && filePath == other.filePath
    }

    /**
     * Combines the same five fields that equals compares, each step multiplying by 31, so equal
     * entries hash equally.
     */
    override fun hashCode(): Int {
        var result = dataId
        result = 31 * result + category.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + filePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportData(id=$dataId, category=$category, name=$name, date=$date, filePath=$filePath)"
    }
}
