package unnamed

// Appends the element through [transform] if given, otherwise as text or character.
public fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null)
        append(transform(element))
    else when (element) {
        // A null element goes through the String overload, so the text "null" is appended.
        null -> append(null as String?)
        else -> if (element is CharSequence)
            append(element)
        else if (element is Char)
            append(element)
        else
            append(element.toString())
    }
}
