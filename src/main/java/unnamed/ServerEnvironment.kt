/*
 * Enumerates the backend environments, each pairing a display title, a server type label and a
 * ServerInfo of host names and pin strings. Callers pick an entry and read composed addresses from
 * its getters. Each getter rebuilds its URL on every access by joining the protocol, a host and
 * fixed path segments taken from that ServerInfo. Nothing changes after construction, so entries
 * hold no mutable state of their own.
 */
package unnamed

enum class ServerEnvironment(val title: String,
                             val serverType: String,
                             val serverInfo: ServerInfo
) {

    CUSTOMER_PROD("customerProd", "Prod", ServerInfo(
            UrlInfo(
                    "https",
                    "api-mobile.loyalty.example",
                    "loyalty.example/my-level",
                    "chat-server" + ".chatvendor.example",
                    "https:doubleslashloyaltytochkaexample",
                    "api-mobile.loyalty.example",
                    "/pns"),
            hashSetOf(
                    "27:05:79:FB:A0:0B:7C:6A:3E:49:A7:BD:15:C4:88:AC:C1:C8:34:8A:4E:EF:C4:F9:B1:DD:B9:B3:DF:68:F0:BC",
                    "A8:32:FA:F1:8D:DD:D1:BA:E4:91:6A:21:DB:FD:FE:B6:0F:E9:72:D4:22:BD:FF:16:1F:6F:BF:93:30:6B:D5:23",
                    "D0:DC:62:4D:8F:EB:EA:66:18:16:85:EF:BE:D6:3F:11:6E:6A:86:3E:BA:28:64:57:A8:2E:11:71:4F:10" + ":5E:9D",
                    "DE:F8:60:9C:78:12:94:A4:69:35:7E:BC:08:8B:90:AB:CD:3E:AC:54:CB:10:53:EA:BE:6B:22:FA:F6:B2" + ":7D:F6",
                    "B7:C9:07:5F:A8:F0:6A:6A:30:39:B9:45:C4:C3:78:1A:74:D5:5A:88:5D:AC:08:04:54:E9:4B:FB:DA:68" + ":8A:89"))
    ),
    /**
     * CUSTOMER_STAGE, like TOUCHIN_MOCK, passes six arguments to UrlInfo, while CUSTOMER_PROD and
     * CUSTOMER_TEST pass seven.
     */
    CUSTOMER_STAGE("customerStage", "Stage", ServerInfo(
            UrlInfo(
                    "https",
                    "uat-api-mobile.loyalty.example",
                    "portal.payments.example/my-level",
                    "chat-server" + ".chatvendor.example",
                    "https:doubleslashloyaltytochkaexample",
                    "push-server--v2.dev.studio.example"),
            hashSetOf(
                    "27:05:79:FB:A0:0B:7C:6A:3E:49:A7:BD:15:C4:88:AC:C1:C8:34:8A:4E:EF:C4:F9:B1:DD:B9:B3:DF:68:F0:BC",
                    "A8:32:FA:F1:8D:DD:D1:BA:E4:91:6A:21:DB:FD:FE:B6:0F:E9:72:D4:22:BD:FF:16:1F:6F:BF:93:30:6B:D5:23",
                    "D0:DC:62:4D:8F:EB:EA:66:18:16:85:EF:BE:D6:3F:11:6E:6A:86:3E:BA:28:64:57:A8:2E:11:71:4F:10" + ":5E:9D",
                    "DE:F8:60:9C:78:12:94:A4:69:35:7E:BC:08:8B:90:AB:CD:3E:AC:54:CB:10:53:EA:BE:6B:22:FA:F6:B2" + ":7D:F6",
                    "B7:C9:07:5F:A8:F0:6A:6A:30:39:B9:45:C4:C3:78:1A:74:D5:5A:88:5D:AC:08:04:54:E9:4B:FB:DA:68" + ":8A:89"))
    ),
    TOUCHIN_MOCK("studioMock", "Dev", ServerInfo(
            UrlInfo(
                    "https",
                    "mock.dev.studio.example",
                    "mock.dev.studio.example/my-level",
                    "test-chat-server.chatvendor.example",
                    "https:doubleslashtest-chat-clienttochkachatvendortochkaexample",
                    "push-server--v2.dev.studio.example"),
            hashSetOf(
                    "68:24:9B:F7:59:35:D0:8D:2D:BE:AA:C8:97:86:CD:E6:9A:E4:FC:4A:AA:F5:78:13:2A:AA:9E:CE:29:93:AC:88",
                    "D1:8B:6D:0F:E8:B2:6B:9D:26:08:41:B2:BB:2F:CF:68:B9:AB:3D:8D:C4:69:B1:F2:96:C0:3A:90:71:8A:87:CE"
            ))
    ),
    CUSTOMER_TEST("customerTest", "Test", ServerInfo(
            UrlInfo(
                    "https",
                    "api-mobile.portal.payments.example",
                    "api-cp.payments.hosting.example/my-level",
                    "test-chat-server" + ".chatvendor.example",
                    "https:doubleslashtest-chat-clienttochkachatvendortochkaexample",
                    "api-mobile.portal.payments.example",
                    "/pns"),
            hashSetOf(
                    "18:C9:BF:89:A9:E6:87:47:A3:DB:E2:80:45:FA:34:57:6C:44:20:9F:61:DB:B7:55:29:4B:FE:4B:57:28:E4:C8",
                    "27:13:F8:1A:EA:B0:DC:B5:03:DB:DD:13:15:D5:72:F0:0C:F5:75:9E:B4:65:7F:7F:AF:C2:E3:CD:AF:2B:F3:F8"))
    );

    /**
     * Shows the title rather than the constant name wherever an entry is turned into text.
     */
    override fun toString() = title

    fun getAddress() = StringBuilder().append(serverInfo.urlInfo.protocol)
            .append("://").append(serverInfo.urlInfo.url).append("/api/v1/").toString()

    val baseUrl: String
        get() = serverInfo.urlInfo.url

    val baseChatUrl: String
        get() = serverInfo.urlInfo.chatUrl

    val chatClientUrl: String
        get() = serverInfo.urlInfo.chatClientUrl

    /**
     * Always uses the wss scheme, ignoring the entry's protocol field, and appends the fixed
     * websocket path to the chat host.
     */
    val chatAddress: String
        get() = StringBuilder().append("wss://").append(serverInfo.urlInfo.chatUrl)
                .append("/client/client-ws/websocket").toString()

    /**
     * Returned unchanged, unlike the download address, which extends the same base.
     */
    val chatUploadFileAddress: String
        get() = serverInfo.urlInfo.chatBaseUrl

    /**
     * Appends with no separator, so chatBaseUrl must end in a slash or the two segments run
     * together.
     */
    val chatDownloadFileAddress: String
        get() = serverInfo.urlInfo.chatBaseUrl + "api/fileDownload/"

    /**
     * Unlike getAddress, this adds no API path: the result is only the protocol, "://" and
     * myLevelUrl.
     */
    val myLevelAddress: String
        get() = serverInfo.urlInfo.protocol + "://" + serverInfo.urlInfo.myLevelUrl

    /**
     * Returns a new set copied from the entry's hash set, so callers cannot alter the stored pins;
     * an empty set stays empty.
     */
    val pins: Set<String>
        get() = serverInfo.pinsHashSet.toSet()

    val pushAddress: String
        get() = StringBuilder().append(serverInfo.urlInfo.protocol).append("://")
                .append(serverInfo.urlInfo.pushNotificationsUrl).append(serverInfo.urlInfo.pushNotificationsPath)
                .append("/api/v1/").toString()

    /**
     * Equals declaration order, so inserting or reordering entries shifts the id of every later
     * entry, including any id already stored elsewhere.
     */
    val id: Int
        get() = this.ordinal

    /**
     * Returns the bare push host, without protocol or paths, unlike pushAddress.
     */
    fun getPushBaseUrl() = serverInfo.urlInfo.pushNotificationsUrl

    /**
     * Empty, but its presence lets other files declare extension functions on
     * ServerEnvironment.Companion.
     */
    companion object {}

}
