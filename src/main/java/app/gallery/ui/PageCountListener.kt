package app.gallery.ui

import android.widget.TextView
import app.gallery.model.GalleryData

internal class PageCountListener(
    private val countView: TextView,
    private val pages: List<GalleryData>
) : d.i.a.c.b {
    override fun a(position: Int) {
        // One-based display: position 2 of 5 pages shows "3/5".
        countView.text = "${position + 1}/${pages.size}"
    }
}
