/*
 * Screen states for a region list: idle, content or error. Equality is written by hand and
 * compares fields.
 */
package unnamed

import com.redmadrobot.domain.model.user.Region

sealed class ScreenState2 {

	object IdleState : ScreenState2()

	class ContentState(val regions: List<Region>, val currentRegion: Region?) : ScreenState2() {

		override fun equals(other: Any?) = this === other || (other is ContentState && regions == other.regions && currentRegion == other.currentRegion)

		/**
		 * With no current region this reduces to 31 * regions.hashCode().
		 */
		override fun hashCode() = 31 * regions.hashCode() + (currentRegion?.hashCode() ?: 0)

		override fun toString() = "Content(regions=$regions, current=$currentRegion)"
	}

	class ErrorState(val error: Throwable) : ScreenState2() {

		/**
		 * Throwable does not override equals, so this matches only the same error instance.
		 */
		override fun equals(other: Any?) = this === other || (other is ErrorState && error == other.error)

		override fun hashCode() = error.hashCode()

		override fun toString() = "Error(error=$error)"
	}
}
