package unnamed

import android.graphics.Bitmap
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random

/** The confetti's pieces: each one of the given bitmaps, picked at random. */
class BitmapShapeProvider(private val bitmaps: List<Bitmap>) : ConfettoGenerator {
    override fun generateConfetto(random: Random): Confetto = BitmapConfetto(bitmaps[random.nextInt(bitmaps.size)])
}
