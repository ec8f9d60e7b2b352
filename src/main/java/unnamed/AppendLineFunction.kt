/*
 * Appends the given string plus the platform line separator to the shared builder, then returns
 * that same builder.
 */
package unnamed

class AppendLineFunction(val builder: StringBuilder) : (String) -> StringBuilder {
    override fun invoke(unaryPlus: String): StringBuilder {
        return builder.apply {
            append(unaryPlus)
            append(System.lineSeparator())
        }
    }
}
