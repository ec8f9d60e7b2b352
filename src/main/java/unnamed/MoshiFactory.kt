/*
 * Builds one Moshi instance lazily, on the first call to either create or moshi, and both return
 * that same instance. The app's own adapters are registered ahead of the reflective Kotlin
 * factory.
 */
package unnamed

import com.redmadrobot.data.network.factory.adapters.ColorAdapter
import com.redmadrobot.data.network.factory.adapters.DateTimeAdapter
import com.redmadrobot.data.network.factory.adapters.GameStyleAdapter
import com.redmadrobot.data.network.factory.adapters.NullableColorAdapter
import com.redmadrobot.data.network.factory.adapters.OfferTypeAdapter
import com.redmadrobot.data.network.factory.adapters.SexAdapter
import com.redmadrobot.domain.model.bankpromo.BannerActionCode
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * One Moshi for the whole network layer, with the app's own type adapters.
 */
class MoshiFactory {

    private val moshi: Moshi by lazy {
        // Adapters are consulted in the order they are added, so the app's adapters are tried
        // before the reflective factory for the types they handle.
        Moshi.Builder()
            .add(ColorAdapter())
            .add(NullableColorAdapter())
            .add(GameStyleAdapter())
            .add(OfferTypeAdapter())
            .add(SexAdapter())
            .add(BannerActionCode.JsonAdapter())
            .add(DateTimeAdapter())
            // Models without a generated adapter are read by reflection.
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    fun create(): Moshi = moshi

    fun moshi(): Moshi = moshi
}
