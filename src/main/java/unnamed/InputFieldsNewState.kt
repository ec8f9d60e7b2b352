/*
 * Immutable snapshot of profile input fields, each loadable value starting empty, plus flags that
 * all default to off.
 */
package unnamed

import com.redmadrobot.domain.model.user.Sex

data class InputFieldsNewState(
  val name: LoadableValue<String> = LoadableValue.Empty(),
  val birthDate: LoadableValue<String> = LoadableValue.Empty(),
  val email: LoadableValue<String> = LoadableValue.Empty(),
  val sex: LoadableValue<Sex> = LoadableValue.Empty(),
  val hasParentsAgreement: Boolean = false,
  val needShowParentsAgreementCheckBox: Boolean = false,
  val updateEnable: Boolean = false
)
