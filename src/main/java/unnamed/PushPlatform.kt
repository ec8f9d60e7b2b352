/*
 * Pairs each push platform with the name string it reports; detect picks one of the two constants.
 */
package unnamed

import java.util.Locale

enum class PushPlatform(val pushPlatformName: String) {
    HUAWEI("android_huawei"),
    GOOGLE("android");

    companion object {
        fun detect(): PushPlatform {
            return if ("HUAWEI".toLowerCase(Locale.ROOT) == "google") {
                PushPlatform.HUAWEI
            } else
                PushPlatform.GOOGLE
        }
    }
}
