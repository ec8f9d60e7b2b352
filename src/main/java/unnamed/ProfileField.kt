package unnamed

/**
 * fieldNameResId is the string resource of the field's name, logged on its first tap.
 */
enum class ProfileField(val fieldNameResId: Int) {
    NAME_FIELD(R.string.activity_profile_full_name_textinputedittext),
    BIRTHDAY_FIELD(R.string.activity_profile_birthday_editText),
    GENDER_TOGGLE_BUTTON(R.string.activity_profile_gender_mtoggle_button)
}
