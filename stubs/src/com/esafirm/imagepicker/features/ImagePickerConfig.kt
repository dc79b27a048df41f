// Stand-in for the esafirm image picker, which no registry here serves: the members the app
// calls. The picker lists the images the device holds and returns the chosen ones.
package com.esafirm.imagepicker.features

import java.io.Serializable

/** Where taken photos would go. */
data class ImagePickerSavePath(val path: String, val isRelative: Boolean = true) : Serializable {
    companion object {
        val DEFAULT = ImagePickerSavePath("Camera")
    }
}

/** Which picks come back. */
enum class ReturnMode { NONE, ALL, CAMERA_ONLY, GALLERY_ONLY }

/** The picker's settings, passed in the intent under this class's simple name. */
class ImagePickerConfig : Serializable {
    var savePath: ImagePickerSavePath = ImagePickerSavePath.DEFAULT
    var returnMode: ReturnMode = ReturnMode.NONE
}
