// Stand-in for the stfalcon image viewer (com.stfalcon.imageviewer), which no registry here serves:
// the members the app calls.
package com.stfalcon.imageviewer.listeners;

/** Told when the viewer closes. */
public interface OnDismissListener {
    void onDismiss();
}
