/*
 * Two-argument reducer that sets sex in the new input state. Picking the sex already in the old
 * state yields Immutable, and a different sex yields Data holding it.
 */
package unnamed

import com.redmadrobot.domain.model.user.Sex
import kotlin.jvm.internal.Lambda

class SetSexReducer(private val sex: Sex) :
    Lambda<InputFieldsNewState>(2), Function2<InputFieldsNewState, InputFieldsOldState, InputFieldsNewState> {

    override fun invoke(st: InputFieldsNewState, oldState: InputFieldsOldState): InputFieldsNewState {
        val newSex = when {
            oldState.sex == sex -> LoadableValue.Immutable<Sex>()
            else -> LoadableValue.Data(sex)
        }
        return st.copy(sex = newSex)
    }
}
