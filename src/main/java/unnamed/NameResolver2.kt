/*
 * Resolves string and qualified-name indexes against a string table and a table of qualified-name
 * entries. Each entry points to a short name and a parent entry, and splitQualifiedName follows
 * the parents until -1, prepending each part so the result runs from the outermost part inwards.
 */
package unnamed

import java.util.LinkedList

internal class NameResolver2(
        private val strings: StringTable,
        private val qualifiedNames: QualifiedNames
) : NameResolver {
    override fun getString(index: Int): String = strings.stringList[index]

    /**
     * For a chain C → b → a, with packages a and b and class C, the result is a/b/C, and nested
     * classes are joined with dots.
     */
    override fun getQualifiedName(index: Int): String = splitQualifiedName(index).let { (packageParts, classParts) ->
        val className = classParts.joinToString(separator = ".")
        if (packageParts.isNotEmpty()) {
            packageParts.joinToString(separator = "/") + "/" + className
        } else {
            className
        }
    }

    override fun isLocal(index: Int): Boolean = splitQualifiedName(index).third

    private fun splitQualifiedName(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var isLocal = false

        var currentIndex = index
        while (currentIndex != -1) {
            val name = qualifiedNames.qualifiedNameList[currentIndex]
            val string = strings.stringList[name.shortName]
            // A null kind throws, and a LOCAL part counts as a class part and marks the whole name
            // local.
            when (name.kind!!) {
                QualifiedNames.QualifiedName.Kind.PACKAGE ->
                        packageParts.addFirst(string)
                QualifiedNames.QualifiedName.Kind.CLASS ->
                        classParts.addFirst(string)
                QualifiedNames.QualifiedName.Kind.LOCAL -> {
                    classParts.addFirst(string)
                    isLocal = true
                }
            }

            currentIndex = name.parentQualifiedName
        }

        return Triple(packageParts, classParts, isLocal)
    }
}
