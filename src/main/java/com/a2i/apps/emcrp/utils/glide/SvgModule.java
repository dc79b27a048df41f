package com.a2i.apps.emcrp.utils.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;

import app.ui.svg.InputStreamSvgDecoder;
import app.ui.svg.SvgDrawableTranscoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * Glide Module to make it possible to load SVGs in Glide.
 * Registers an SVG decoder for input streams and a transcoder from SVG to {@link PictureDrawable}.
 */
@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The transcoder's source type is the decoder's output type, so a stream decoded into
        // SVG can then be turned into a PictureDrawable.
        registry
            .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
            .append("legacy_append", InputStream.class, SVG.class, new InputStreamSvgDecoder());
    }


    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
