// Stand-in for the stfalcon image viewer (com.stfalcon.imageviewer), which no registry here serves:
// the members the app calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/** Puts one image into the viewer's image view. */
public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
