/*
 * Gson-mapped record of one file: its id, a table_id reference, a file_path string and an integer
 * is_approve flag.
 */
package app.dataacquisition

import com.google.gson.annotations.SerializedName

data class FileData (
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("table_id")
    val tableId: Int = 0,
    @SerializedName("file_path")
    val filePath: String = "",
    @SerializedName("is_approve")
    val isApprove: Int = 0
)
