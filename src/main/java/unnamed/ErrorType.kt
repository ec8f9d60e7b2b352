package unnamed

/** Constant value that stands for an error; its value cannot be read. */
abstract class ErrorType : b47<Unit>(Unit) {

    /**
     * The value is never meant to be read; calling this always throws.
     */
    override fun b(): Unit {
        throw UnsupportedOperationException()
    }

    class ErrorTypeWithMessage(val message: String): ErrorType() {
        override fun a(module: mn6): r97 {
            return ErrorUtils.createErrorType(message)
        }

        override fun toString(): String {
            return message
        }

    }
}
