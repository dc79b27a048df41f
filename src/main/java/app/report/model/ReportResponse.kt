/*
 * Defines a Gson model of a report reply: a package name plus lists of ReportCategory and
 * ReportData, which Gson parses into those classes. Equality delegates to List equality, which
 * calls the element classes' equals, so two replies match only when both lists hold equal elements
 * in the same order.
 */
package app.report.model

import com.google.gson.annotations.SerializedName

/**
 * The defaults give Kotlin a no-arg constructor, so a reply that lacks "category" or "report"
 * yields an empty list rather than null.
 */
class ReportResponse (
    @SerializedName("package_name") private var packageName: String = "",
    @SerializedName("category") var category: List<ReportCategory> = listOf(),
    @SerializedName("report") var report: List<ReportData> = listOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReportResponse) return false

        return packageName == other.packageName
            && category == other.category
            && report == other.report
    }

    /**
     * Combines the name hash with the lists' hashes, which are built from each element's hashCode,
     * so the result stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + report.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportResponse(packageName=$packageName, category=$category, report=$report)"
    }

}
