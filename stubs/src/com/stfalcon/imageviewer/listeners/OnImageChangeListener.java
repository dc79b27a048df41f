// Stand-in for the stfalcon image viewer (com.stfalcon.imageviewer), which no registry here serves:
// the members the app calls.
package com.stfalcon.imageviewer.listeners;

/** Told the position of the image now shown. */
public interface OnImageChangeListener {
    void onImageChange(int position);
}
