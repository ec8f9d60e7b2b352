package unnamed

/**
 * fieldNameResId holds a view id from R.id, not a string resource.
 */
enum class ProfileField(val fieldNameResId: Int) {
    NAME_FIELD(R.id.activity_profile_full_name_textinputedittext),
    BIRTHDAY_FIELD(R.id.activity_profile_birthday_editText),
    GENDER_TOGGLE_BUTTON(R.id.activity_profile_gender_mtoggle_button)
}
