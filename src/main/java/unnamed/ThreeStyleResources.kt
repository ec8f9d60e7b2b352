/*
 * Supplies three fixed resource ids to the plural formatter for its one, few and many forms.
 */
package unnamed

import android.content.Context

class ThreeStyleResources(context: Context) : PluralStringFormatter(context) {

    val firstStyleRes: Int =  2131886721

    val secondStyleRes: Int =  2131886722

    val thirdStyleRes: Int =  2131886720

    /**
     * The many form maps to thirdStyleRes, while one and few use the first and second ids.
     */
    override fun getManyResId(): Int {
        return thirdStyleRes
    }

    override fun getOneResId(): Int {
        return firstStyleRes
    }

    override fun getFewResId(): Int {
        return secondStyleRes
    }
}
