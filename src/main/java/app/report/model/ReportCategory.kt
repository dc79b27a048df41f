/*
 * Defines a Gson model of one report category with an id, a name and a count. Instances compare by
 * value across all three fields.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

class ReportCategory (
    @SerializedName("id") var categoryId: Int = 0,
    @SerializedName("category_name") var categoryName: String = "",
    @SerializedName("count") var count: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReportCategory) return false

        return categoryId == other.categoryId
            && categoryName == other.categoryName
            && count == other.count
    }

    /**
     * Folds in the same three fields that equals compares, so equal objects always hash equally.
     * For example, id 2, name hash h and count 5 give (31*2 + h)*31 + 5.
     */
    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "ReportCategory(id=$categoryId, categoryName=$categoryName, count=$count)"
    }

}
