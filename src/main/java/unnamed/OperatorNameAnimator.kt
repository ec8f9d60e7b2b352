/*
 * Animates a TextView by appending zero to three dots to the operator text, cycling with the
 * animated integer.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.TextView

class OperatorNameAnimator(
    private val view: TextView, private val originalOperator: String
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Value 6 rem 4 gives 2, so two dots show.
        val animValue = (animation?.animatedValue as Int).rem(4)
        view.text = originalOperator + ".".repeat(animValue)
    }
}
