/*
 * Validator that accepts text only when its length equals the given length exactly, e.g. length 4
 * accepts "1234" but not "123".
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LengthFilter(length: Int, validatorFlags: Int) :
    TextValidator(LengthPredicate(length), validatorFlags) {

    class LengthPredicate(val length: Int) : Lambda<Boolean>(1), Function1<String, Boolean> {
        override fun invoke(text: String): Boolean {
            return text.length == length
        }
    }
}
