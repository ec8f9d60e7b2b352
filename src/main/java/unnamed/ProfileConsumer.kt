/*
 * Stores a received profile's name, and whether changing the birth date is enabled, in the owner's
 * settings repository.
 */
package unnamed

import com.redmadrobot.domain.model.user.Profile

class ProfileConsumer<T>(private val owner: ProfileInteractor) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // Any value that is not a Profile throws ClassCastException at this cast.
        val profile = t as Profile
        owner.settingsRepository.setUserName(profile.name)
        owner.settingsRepository.setEnableChangeBirthDate(isDefaultBirthDate(profile.birthDate))
    }
}
