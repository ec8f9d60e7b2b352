/*
 * Writes the given Prize into a Bundle as a Serializable under a fixed key.
 */
package unnamed

import android.os.Bundle
import com.redmadrobot.domain.model.prizes.Prize

class PrizeArgsInitializer(val prize: Prize) : Function1<Bundle, Unit> {
    override fun invoke(args: Bundle) {
        args.putSerializable("PrizeDetailsBottomDialogFragmentPRIZE_KEY", prize)
    }
}
