/*
 * Checks whether an integer literal type fits a target type by walking the types typeChecker.l()
 * gives for the literal. A candidate matches when its m() equals the target's b(), or, with z set,
 * when t87.e accepts the target and candidate. The class is also usable directly as a
 * three-argument Boolean function.
 */
package unnamed

class IntegerLiteralTypeChecker(private val typeChecker: u87):
    (ec7, ec7, Boolean) -> Boolean {
    fun isIntegerLiteralSubtype(integerLiteralType: ec7, type: ec7, z: Boolean):Boolean {
        var types = typeChecker.l(integerLiteralType)
        // An empty candidate set can never match.
        if (types.isEmpty())return false;
        val iterator = types.iterator()
        while (iterator.hasNext()) {
            val kotlinType:dc7 = iterator.next()
            val m = typeChecker.m(kotlinType)
            // Совпадение конструкторов типов
            if (m == typeChecker.b(type)) {
                return true
            }
            // При z дополнительно проверяется отношение подтипа
            if (z) {
                // The target type is passed before the candidate here.
                if (t87.e(
                        typeChecker,
                        type,
                        kotlinType
                    )
                ) {
                    return true
                }
            }

        }
        // Reached only when no candidate passed either check.
        return false
    }

    override fun invoke(p1: ec7, p2: ec7, p3: Boolean) = isIntegerLiteralSubtype(p1,p2, p3)
}
