/*
 * Decodes an SVG document from a Glide input stream into an AndroidSVG object and wraps it as a
 * Glide resource.
 */
package app.ui.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Lets Glide read an SVG document from a stream, sized to the target when one is given.
 */
class InputStreamSvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream without reading from it, so a bad document is only detected when decode
     * parses it.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // A positive target size replaces the document's own width or height, while zero or
            // negative leaves it as parsed; width 200 with height 0 changes only the width.
            if (width > 0) svg.documentWidth = width.toFloat()
            if (height > 0) svg.documentHeight = height.toFloat()
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
