package unnamed

class AuthInterceptor(private val storage: InterceptorFactory) : CallFactory {
    override fun newCall(chain: CallFactory.Chain): HttpResponse {
        val original = chain.request()

        val headersBuilder = original.headers.newBuilder()
        // The header is added only when a stored JWT exists; otherwise the headers go out
        // unchanged.
        storage.preferences.readString("CHAT_SESSION_JWT_KEY")?.let {
            headersBuilder.add("Chat-Session-Jwt", it)
        }

        val request = original.newBuilder()
            .headers(headersBuilder.build())
            .build()

        return chain.proceed(request)
    }
}
