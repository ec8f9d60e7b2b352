package unnamed

object InputValidator {

    /**
     * The bracket intersection leaves only letters and digits, so the domain never starts with "-"
     * or ".".
     */
    @Suppress("RegExpRedundantEscape")
    val emailRegex = Regex("""^[a-zA-Z0-9\+\.\_\%\-]{1,64}\@[[^\-.]&&a-zA-Z0-9\.][a-zA-Z0-9\-]{1,63}\.[a-zA-Z0-9]{1,24}$""")

    /**
     * Locate-part, domain-name, domain-host
     */
    enum class PartType(val pattern: String, val minLength: Int, val maxLength: Int) {
        LOCAL("^[a-zA-Z0-9\\+\\.\\_\\%\\-]+", 1, 64),
        DOMAIN_NAME("\\@[[^\\-.]&&a-zA-Z0-9\\.][a-zA-Z0-9\\-]*", 3, 64),
        DOMAIN_HOST("\\.[a-zA-Z0-9]*", 3, 25)
    }

    fun hasAllParts(email: String): Boolean {
        val partsArray = splitEmail(email)

        val parts = partsArray.filterNotNull()

        // A null entry means no domain name or host was found.
        if (parts.size != partsArray.size) {
            return false
        }

        val locale = arrayOf(
                Pair(parts[0], PartType.LOCAL),
                Pair(parts[1], PartType.DOMAIN_NAME),
                Pair(parts[2], PartType.DOMAIN_HOST))

        mapOf(*locale).forEach { (part, partType) ->
            when (partType) { //local and domain-name must not be empty, domain-host needs at least minLength symbols
                PartType.LOCAL, PartType.DOMAIN_NAME -> if (part.isEmpty()) return false
                PartType.DOMAIN_HOST -> if (part.length < partType.minLength) return false
            }
        }

        return true
    }

    /**
     * @param email parse this
     * @return parsed parts of email in String triangle: local, domain-name, domain-host.
     * Note: result array take there nullable!
     */
    fun splitEmail(email: String): Array<String?> {
        /**
         * Разделяем e-mail на 2 части: пред. собаки и после
         */
        val triangle = arrayOfNulls<String>(3)
        val emailParts = Regex("@").split(email, 2)

        /**
         * "local" will there
         */
        triangle[0] = emailParts.getOrNull(0) ?: ""

        /**
         * "domain-name" and "domain-host" will there
         */
        val secondPart = emailParts.getOrNull(1) ?: ""

        /**
         * split "domain-name" and "domain-host"
         */
        val dotIndex = secondPart.indexOf(".")

        /**
         * @split "domain-name"
         */
        val sD = if (dotIndex == -1) secondPart else secondPart.substring(0, dotIndex)

        // The "@" prefix matches DOMAIN_NAME's pattern; an empty name stays null.
        triangle[1] = if (sD.isEmpty()) null else "@" + sD

        /**
         * @split "domain-host"
         */
        val ts = if (dotIndex != -1) secondPart.substring(dotIndex) else ""
        triangle[2] = if (ts.isEmpty()) null else ts
        return triangle
    }
}
