/*
 * Turns a request Chain into a response; Chain exposes request, proceed and call.
 */
package unnamed

fun interface CallFactory {

    fun newCall(chain: Chain): HttpResponse

    interface Chain {
        val request: Request

        fun proceed(request: Request): HttpResponse

        fun call(): HttpCall
    }
}
