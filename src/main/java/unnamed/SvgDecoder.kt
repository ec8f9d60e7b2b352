/*
 * Glide hands each source stream to decode, which parses the whole stream into an AndroidSVG
 * document and wraps that as a resource.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/** The SVG decoder MyAppGlideModule appends: an image stream read as an SVG document. */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * Claims every stream, whatever its content; decode ignores the requested width and height.
     */
    override fun handles(source: InputStream, options: Options) = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> =
        try {
            SimpleResource(SVG.getFromInputStream(source))
        } catch (e: SVGParseException) {
            // IOException is the failure type decode declares, so parse errors reach Glide as
            // ordinary load failures.
            throw IOException("Cannot load SVG from stream", e)
        }
}
