/*
 * Describes an API version requirement: its version, kind, severity, and an optional error code
 * and message. toString renders these as "since <version> <level>", then " error <code>" and ":
 * <message>" only when they are non-null.
 */
package unnamed

class ApiLevelInfo(
    /**
     * Версия API.
     */
    val version: Version,

    /**
     * Вид требования версии.
     */
    val kind: ApiLevelKind,

    /**
     * Уровень ошибки.
     */
    val level: DiagnosticSeverity,

    /**
     * Код ошибки.
     */
    val errorCode: Int?,

    /**
     * Сообщение ошибки.
     */
    val message: String?
) {
    class Version(val major: Int, val minor: Int, val patch: Int = 0) {
        /**
         * Преобразует версию в строку для вывода (без пробелов).
         */
        override fun toString(): String =
            if (patch == 0) "$major.$minor" else "$major.$minor.$patch"

        override fun equals(other: Any?): Boolean =
            if (this === other) {
                true
            } else {
                other is Version && major == other.major && minor == other.minor && patch == other.patch
            }

        /**
         * For Version(1, 2, 3): 1, then 31*1+2=33, then 31*33+3=1026.
         */
        override fun hashCode(): Int {
            var result = major
            result = 31 * result + minor
            result = 31 * result + patch
            return result
        }

        companion object {
            /**
             * Prints as "256.256.256".
             */
            val MAX_VERSION = Version(256, 256, 256)
        }
    }

    override fun toString(): String {
        val level = this.level
        return "since $version $level${if (errorCode != null) " error $errorCode" else ""}${if (message != null) ": $message" else ""}"
    }
}
