/*
 * Flattens each section's content, in section order, into one list passed to updateOffersDigest as
 * a side effect, then returns the unchanged sections with Loading state.
 */
package unnamed

import com.redmadrobot.domain.model.digest.DigestSection

/**
 * Maps digest sections to a loading [DigestState.DigestSectionsState] and hands their content to [offersDigest].
 */
class SectionContentMapper<T, R>(
    private val offersDigest: FeedViewModel
) : MapFunction<List<DigestSection>, DigestState.DigestSectionsState> {

    override fun apply(offersDigestWithFilters: List<DigestSection>): DigestState.DigestSectionsState {
        val content = ArrayList<Any?>()
        offersDigestWithFilters.forEach { section ->
            content.addAll(section.content)
        }
        // Runs even for an empty section list, pushing an empty content list.
        offersDigest.updateOffersDigest(content)
        return DigestState.DigestSectionsState(
            offersDigestWithFilters,
            DigestState.DigestSectionsState.State.Loading
        )
    }
}
