/*
 * Holds a set of field values with data-class equality and copy; birthDate is the only nullable
 * field.
 */
package unnamed

import com.redmadrobot.domain.model.user.Region
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.DateTime

data class InputFieldsOldState(val name: String, val phone: String, val birthDate: DateTime?, val region: Region, val email: String, val sex: Sex, val isBirthDateEnable: Boolean)
