/*
 * Intercepts each HTTP call by first rebuilding the request with the configured extra headers and
 * query parameters. Unless logging is disabled or the level is NONE, it then logs the request.
 * Next it either sleeps and builds a mock JSON response, or proceeds down the chain, and it times
 * that step. Finally it logs the response. Logging runs directly through LogPrinter, or as task
 * objects on Config.executor when one is set. For readable content types the response body is read
 * into a string, so a new HttpResponse carrying the formatted body replaces the original.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Interceptor that logs requests and responses
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class LoggingInterceptor implements CallFactory {

    // Held by reference, so later changes to Config fields affect later calls; logBody alone is
    // copied once at construction.
    public final Config config;
    public final boolean logBody;

    public LoggingInterceptor(Config config, PrintRequestBodyTask task) {
        this.config = config;
        logBody = config.logBody;
    }

    @Override
    public HttpResponse newCall(Chain chain) {
        // request is reassigned by each rebuild step below, so later steps see the earlier
        // additions.
        Request request = chain.getRequest();

        /*--------------------------    add headers if needed    ---------------------------*/
        HashMap<String, String> configHeaders = config.headers;
        // An empty header map leaves the request untouched.
        if (configHeaders.size() > 0) {
            new LinkedHashMap<>();
            HttpUrl url = request.url;
            String method = request.method;
            RequestBody body = request.body;
            // Tags are copied into a mutable map and then turned back into an immutable one for
            // the rebuilt Request.
            Map tags = request.tags.isEmpty() ? new LinkedHashMap<>() : CollectionsUtil.toMutableMap(request.tags);
            Headers.Builder headersBuilder = request.headers.newBuilder();
            // Each configured pair is added to a builder seeded with the request's existing
            // headers.
            for (String headerName : configHeaders.keySet()) {
                String headerValue = configHeaders.get(headerName);
                headersBuilder.add(headerName, headerValue);
            }
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Headers headers = headersBuilder.build();
            Map immutableTags = InternalUtil.toImmutableMap(tags);
            // Method and body carry over unchanged; only the headers differ.
            request = new Request(url, method, headers, body, immutableTags);
        }


        /*--------------------------    add query params if needed   ---------------------------*/
        HashMap<String, String> configQueryParams = config.queryParams;
        if (configQueryParams.size() > 0) {
            HttpUrl requestUrl = request.url;
            // Starts from the normalized URL of the current request, which may already carry the
            // added headers from the step above.
            HttpUrl.Builder urlBuilder = requestUrl.newBuilder(requestUrl.normalizedUrl);
            for (String key : configQueryParams.keySet()) {
                String value = configQueryParams.get(key);
                urlBuilder.addQueryParameter(key, value);
            }
            new LinkedHashMap<>();
            String method = request.method;
            RequestBody body = request.body;
            Map tags = request.tags.isEmpty() ? new LinkedHashMap<>() : CollectionsUtil.toMutableMap(request.tags);
            // The headers are rebuilt unchanged; only the URL differs in this copy.
            Headers.Builder headersBuilder = request.headers.newBuilder();
            HttpUrl url = urlBuilder.build();
            Headers headers = headersBuilder.build();
            Map immutableTags = InternalUtil.toImmutableMap(tags);
            request = new Request(url, method, headers, body, immutableTags);
        }

        /*------------------------------    Intercept   ----------------------------------*/

        if (!config.enabled || config.level == Level.NONE) {
            // Even with logging off, the request that proceeds includes the injected headers and
            // query parameters.
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body;
        String requestType = null;
        // With no body or no content type, requestType stays null, and the header-only print path
        // is taken.
        if (requestBody != null && requestBody.contentType() != null) {
            requestType = requestBody.contentType().value;
        }

        Executor executor = config.executor;
        if (isReadableType(requestType)) {
            // With an executor, printing runs asynchronously; otherwise it runs on the calling
            // thread before the call proceeds.
            if (executor != null) {
                executor.execute(new PrintRequestBodyTask(this.config,
                        request));
            } else {
                LogPrinter.printRequestBody(this.config, request);
            }
        } else {
            if (executor != null) {
                executor.execute(new PrintRequestTask(this.config, request));
            } else {
                LogPrinter.printRequest(this.config, request);
            }
        }

        HttpResponse response;
        // The timer starts before the mock delay, so in mock mode tookMs includes mockDelayMillis;
        // a 300 ms delay gives tookMs of at least 300.
        final long start = System.nanoTime();

        if (config.mock) {
            try {
                TimeUnit.MILLISECONDS.sleep(config.mockDelayMillis);
            } catch (InterruptedException exception) {
                // An interrupted sleep is only printed, and the mock response is still produced.
                exception.printStackTrace();
            }

            HttpResponse.Builder mockBuilder = new HttpResponse.Builder();
            // The mock body is whatever mockResponder returns for the rebuilt request, labeled as
            // application/json.
            mockBuilder.body = Response.create(MediaType.Companion.parse("application/json"), config.mockResponder.respond(request));
            // The mock response records the original chain request, not the one with injected
            // headers and parameters.
            mockBuilder.request(chain.getRequest());
            mockBuilder.protocol(Protocol.HTTP_2);
            mockBuilder.message("Mock");
            mockBuilder.code = 200;
            response = mockBuilder.build();
        } else {
            response = chain.proceed(request);
        }

        final long end = System.nanoTime();
        // toMillis truncates, so an elapsed 1,999,999 ns becomes 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(end - start);

        List<String> segmentList = request.url.pathSegments();

        String header = response.headers.toString();
        final int code = response.code;
        final boolean isSuccessful = response.isSuccessful();

        String message = response.message;

        Response responseBody = response.body;
        MediaType contentType = responseBody.contentType();
        String responseType = null;
        if (contentType != null) {
            responseType = contentType.value;
        }

        if (isReadableType(responseType)) {
            // Reading the body as a string consumes it, which is why the response is rebuilt below
            // around a new body.
            String bodyString = responseBody.string();
            // The formatted text, not the raw body, becomes the new response body, so callers
            // receive LogPrinter.readBody's output.
            String formattedBody = LogPrinter.readBody(bodyString);
            // The logged URL comes from the request the response reports, which can differ from
            // the local request variable.
            String url = response.request.url.normalizedUrl;
            if (executor != null) {
                executor.execute(new PrintResponseBodyTask(this.config, tookMs, isSuccessful,
                        code, header, formattedBody, segmentList, message, url));
            } else {
                LogPrinter.printResponseBody(this.config, tookMs, isSuccessful,
                        code, header, formattedBody, segmentList, message, url);
            }
            // Keeps the original content type on the replacement body.
            Response newBody = Response.create(contentType, formattedBody);
            Request responseRequest = response.request;
            Protocol protocol = response.protocol;
            int responseCode = response.code;
            String responseMessage = response.message;
            HandshakeInfo handshake = response.handshake;
            Headers.Builder headersBuilder = response.headers.newBuilder();
            HttpResponse networkResponse = response.networkResponse;
            HttpResponse cacheResponse = response.cacheResponse;
            HttpResponse priorResponse = response.priorResponse;
            long sentRequestAtMillis = response.sentRequestAtMillis;
            long receivedResponseAtMillis = response.receivedResponseAtMillis;
            CallExchange exchange = response.exchange;
            // These checks throw IllegalStateException before the new HttpResponse is built if a
            // required part is invalid.
            if (responseCode < 0) {
                throw new IllegalStateException(StringHelper.concat("code < 0: ", responseCode));
            }
            if (responseRequest == null) {
                throw new IllegalStateException("request == null");
            }
            if (protocol == null) {
                throw new IllegalStateException("protocol == null");
            }
            if (responseMessage == null) {
                throw new IllegalStateException("message == null");
            }
            Headers responseHeaders = headersBuilder.build();
            // Every other field of the original response is copied across; only the body is new,
            // and the headers are rebuilt unchanged.
            response = new HttpResponse(responseRequest, protocol, responseMessage, responseCode, handshake,
                    responseHeaders, newBody, networkResponse, cacheResponse, priorResponse,
                    sentRequestAtMillis, receivedResponseAtMillis, exchange);
        } else {
            // For non-readable types the body is left unread and passed through; only the status,
            // headers and timing are logged.
            if (executor != null) {
                executor.execute(new PrintResponseTask(this.config, tookMs, isSuccessful,
                        code, header, segmentList, message));
            } else {
                LogPrinter.printResponse(this.config, tookMs, isSuccessful,
                        code, header, segmentList, message);
            }
        }

        return response;
    }

    /**
     * Detect that response type readable
     *
     * @param type type of response or request
     * @return true if request or response is readable
     */
    public final boolean isReadableType(String type) {
        // A missing content type counts as not readable.
        if (type == null) {
            return false;
        }
        // Case-sensitive substring match: "application/json; charset=utf-8" and "text/html" pass,
        // while "image/png" and "APPLICATION/JSON" do not.
        return type.contains("json") ||
                type.contains("xml") ||
                type.contains("plain") ||
                type.contains("html");
    }

    // Mutable settings read on every call; header and query-parameter injection applies even when
    // enabled is false.
    public static class Config {

        /**
         * Logging is off until this is set to true.
         */
        public boolean enabled = false;
        public boolean logBody;
        public long mockDelayMillis;
        public boolean mock;
        public MockResponder mockResponder;

        public int maxBodyLength = 4;
        /**
         * When null, all printing happens synchronously on the calling thread.
         */
        public Executor executor;
        /**
         * Only NONE is tested here, and it disables logging just like enabled being false.
         */
        public Level level = Level.BASIC;

        /*
         * String Tags for Request And Response
         * If it's null or empty use just "LoggingI"
         * */
        public String tagRequest;
        public String tagResponse;

        /**
         * Filled in by callers; any entry here causes every request to be rebuilt.
         */
        public final HashMap<String, String> headers = new HashMap<>();
        public final HashMap<String, String> queryParams = new HashMap<>();

        /**
         * isRequest selects between tagRequest and tagResponse before the fallback is applied.
         */
        public String getTag(boolean isRequest) {
            String defValue = "LoggingI";
            if (isRequest) {
                return CommonUtils.isNullOrEmpty(tagRequest) ? defValue : tagRequest;
            } else {
                return CommonUtils.isNullOrEmpty(tagResponse) ? defValue : tagResponse;
            }
        }
    }
}
