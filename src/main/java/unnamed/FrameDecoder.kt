package unnamed

import java.io.EOFException

interface FrameDecoder {

    /**
     * A null result means no Request is produced for this response.
     */
    @Throws(EOFException::class)
    fun decode(route: Route, response: HttpResponse): Request?

    companion object {

        @JvmField
        val DEFAULT: FrameDecoder = DefaultFrameSource()

        init {
            // Instantiated at class initialization; the instance is not kept.
            SecondaryFrameSource()
        }

    }

}
