/*
 * Serializable line and column pair; equality compares both fields, and the hash is line * 31 +
 * column, so Position(1, 2) hashes to 33.
 */
package unnamed

import java.io.Serializable

data class Position(val line: Int, val column: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is Position &&
            line == other.line &&
            column == other.column
    }

    override fun hashCode(): Int = line * 31 + column

    companion object {
        /**
         * Both fields are -1, so equals treats any Position(-1, -1) as this value.
         */
        val UNKNOWN: Position = Position(-1, -1)
    }
}
