package unnamed

import com.redmadrobot.domain.model.user.Profile

class ProfileConsumer<T>(private val owner: ProfileInteractor) : l46<T> {
    override fun accept(t: T) {
        // Assumes every emitted value is a Profile; any other type throws ClassCastException.
        val profile = t as Profile
        owner.settingsRepository.setAccessToken(profile.name)
        owner.settingsRepository.setCrashReportingEnabled(BirthDateUtils.isDefaultBirthDate(profile.birthDate))
    }
}
