package unnamed

/**
 * The new Mir Pass form: the fields typed so far, the consent flag and the user's own phone
 * ([prefix], "+7..."), which is sent as the pass holder's phone.
 */
data class MirPassData(
    val prefix: String = "",
    val name: String? = null,
    val surname: String? = null,
    val mid: String? = null,
    val code: String? = null,
    val isAgreementChecked: Boolean = false
) {
    val phone: String?
        get() = prefix.takeIf { it.isNotEmpty() }

    /**
     * Consent is not required: it only decides whether the data may be shared.
     */
    fun validate(): Boolean =
        name?.let(NameValidator()) == true && surname?.let(NameValidator()) == true &&
            mid?.let(MidValidator()) == true && code?.let(CodeValidator()) == true && phone != null
}
