package unnamed

import android.os.Bundle
import java.io.Serializable

class TutorialArgsWriter(private val tutorialSteps: Array<out MenuSection>) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // JVM arrays are Serializable, so this cast always succeeds. Each MenuSection must still
        // serialize when the bundle is written.
        bundle.putSerializable("tutorialTag", tutorialSteps as Serializable)
    }

}
