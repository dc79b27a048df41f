// The app's host here: Robolectric stands in for the device. Run by the README's start command
// (mvn test -Dtest=AppHost), it starts MainApplication and the launcher activity from the merged
// manifest with the backend stand-in (stubs/backend) behind the backend.url setting, prints what
// the first screen shows and saves a PNG of it to target/screen.png.
package com.a2i.apps.emcrp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.BackendUrlInterceptor
import com.a2i.apps.emcrp.backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @Test
    fun start() = Backend().use { backend ->
        System.setProperty(BackendUrlInterceptor.PROPERTY, backend.url)
        println("== backend stand-in at ${backend.url}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
        val launcher = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        val root = activity.window.decorView
        println("== ${app.javaClass.simpleName} started ${launcher.simpleName}; the screen shows:")
        describe(root, "")
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("== no screenshot here: $e")
        }
    }

    private fun describe(view: View, indent: String) {
        if (!view.isShown) return
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { it.text?.toString()?.ifEmpty { it.hint?.toString() } }
        if (name != null || !text.isNullOrEmpty()) {
            println("$indent${view.javaClass.simpleName}${name?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
