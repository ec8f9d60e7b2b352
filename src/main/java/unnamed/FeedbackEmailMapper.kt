/*
 * Builds the feedback email text for a profile: the builder first makes entries from the footer
 * strings and the profile's phone and email, then formats those entries into one string.
 */
package unnamed

import com.redmadrobot.domain.model.profile.FeedbackEmailFooterStrings
import com.redmadrobot.domain.model.user.Profile
import io.reactivex.functions.Function

class FeedbackEmailMapper(
        private val emailFormatter: FeedbackEmailBuilder,
        private val footerStrings: FeedbackEmailFooterStrings
) : Function<Profile, String> {
    override fun apply(profile: Profile): String =
            emailFormatter.buildFeedbackFields(
                    strings = footerStrings,
                    phoneNumber = profile.phone,
                    email = profile.email
            ).let(emailFormatter::formatEntries)
}
