package unnamed

/**
 * Maps a class to a [Name] built from its simple name, or null when that is not a valid identifier.
 */
internal object ClassSimpleNameMapper : ((Class<*>) -> Name?) {

    override fun invoke(clazz: Class<*>): Name? {
        var simpleName: String? = clazz.simpleName
        // A simple name that fails Name.isValidIdentifier yields null instead of an invalid Name.
        simpleName = simpleName?.takeIf { Name.isValidIdentifier(it) }
        return simpleName?.let { Name.identifier(it) }
    }
}
