// Stand-in for the stfalcon image viewer (com.stfalcon.imageviewer), which no registry here serves:
// the members the app calls.
// A full-screen dialog shows one image at a time, the overlay view on top; a tap on the image shows
// the next one, and closing the dialog ends the viewer.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public class StfalconImageViewer<T> {
    private final Builder<T> builder;
    private final Dialog dialog;
    private final ImageView imageView;
    private int position;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
        this.position = builder.startPosition;
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(builder.context);
        frame.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(builder.context);
        // A tap on the image moves to the next image, and there is no swiping, unlike the stfalcon
        // viewer, which pages between images by swiping.
        imageView.setOnClickListener(v -> showPage(position + 1));
        frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) frame.addView(builder.overlayView);
        dialog.setContentView(frame);
        if (builder.hiddenStatusBar && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setOnDismissListener(d -> {
            if (builder.dismissListener != null) builder.dismissListener.onDismiss();
        });
    }

    private void showPage(int next) {
        if (next < 0 || next >= builder.images.size()) return;
        position = next;
        builder.imageLoader.loadImage(imageView, builder.images.get(position));
        if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(position);
    }

    public StfalconImageViewer<T> show() {
        dialog.show();
        builder.imageLoader.loadImage(imageView, builder.images.get(position));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int currentPosition() {
        return position;
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private boolean hiddenStatusBar;
        private View overlayView;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;
        private int startPosition;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) { this.hiddenStatusBar = hidden; return this; }

        public Builder<T> withOverlayView(View view) { this.overlayView = view; return this; }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) { this.imageChangeListener = listener; return this; }

        public Builder<T> withDismissListener(OnDismissListener listener) { this.dismissListener = listener; return this; }

        public Builder<T> withStartPosition(int position) { this.startPosition = position; return this; }

        public StfalconImageViewer<T> show() {
            return new StfalconImageViewer<>(this).show();
        }
    }
}
