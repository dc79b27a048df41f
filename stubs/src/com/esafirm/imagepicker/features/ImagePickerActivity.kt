// Stand-in for the esafirm image picker, which no registry here serves. It lists the image files
// the device holds in its Pictures and DCIM folders; a tap returns that image as
// "selectedImages", the way the real picker returns its picks.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import com.esafirm.imagepicker.model.Image
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = deviceImages()
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, images.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("selectedImages", arrayListOf(images[position])))
            finish()
        }
        setContentView(list)
    }

    private fun deviceImages(): List<Image> =
        listOf(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM)
            .map { Environment.getExternalStoragePublicDirectory(it) }
            .flatMap { dir -> dir.walkTopDown().filter { it.isFile && it.extension.lowercase() in IMAGE_TYPES }.toList() }
            .mapIndexed { index, file: File -> Image(index.toLong(), file.name, file.absolutePath) }

    companion object {
        private val IMAGE_TYPES = setOf("jpg", "jpeg", "png", "webp")
    }
}
