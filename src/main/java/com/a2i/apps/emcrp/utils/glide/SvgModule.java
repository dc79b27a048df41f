package com.a2i.apps.emcrp.utils.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;

import app.ui.svg.InputStreamSvgDecoder;
import app.ui.svg.SvgDrawableTranscoder;
import d.c.a.c;
import d.c.a.n.a;

import java.io.InputStream;

/**
 * Glide Module to make it possible to load SVGs in Glide.
 * Registers an SVG decoder for input streams and a transcoder from SVG to {@link PictureDrawable}.
 */
public class SvgModule extends a {

    @Override
    public void b(Context context, c glide, Registry registry) {
        // The transcoder's source type is the decoder's output type, so a stream decoded into
        // d.d.a.c can then be turned into a PictureDrawable.
        registry
            .h(d.d.a.c.class, PictureDrawable.class, new SvgDrawableTranscoder())
            .d("legacy_append", InputStream.class, d.d.a.c.class, new InputStreamSvgDecoder());
    }


    @Override
    public boolean c() {
        return false;
    }

}
