/*
 * Navigator for the five top-level sections, each a fragment kept in one container under its own
 * tag. Section fragments are found or created while the navigator is constructed, so later
 * commands only swap which one is attached. Forward commands switch sections, ScreenKey commands
 * pass a local screen to a section's own router, and Back finishes the activity; any other command
 * or unknown key throws IllegalArgumentException.
 */
package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

class SectionNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
) : Navigator {

    /**
     * Field initializers run in this order at construction, each possibly committing its own
     * add-and-detach transaction; an existing fragment under the tag is reused after recreation.
     */
    private val feedSection: FeedHostFragment = getOrCreateScreen("FEED_SECTION_SCREEN") {
        FeedHostFragment()
    }

    private val catalogSection: CatalogFragment = getOrCreateScreen("CATALOG_SECTION_SCREEN") {
        CatalogFragment()
    }

    private val rewardsSection: RewardsFragment = getOrCreateScreen("REWARDS_SECTION_SCREEN") {
        RewardsFragment()
    }

    private val supportSection: SupportFragment = getOrCreateScreen("SUPPORT_SECTION_SCREEN") {
        SupportFragment()
    }

    private val profileSection: ProfileScreenFragment =
        getOrCreateScreen("PROFILE_SECTION_SCREEN") { ProfileScreenFragment() }

    /**
     * Commands run in array order; a null array does nothing.
     */
    override fun applyCommands(commands: Array<Command>?) {

        commands?.forEach { command ->

            when (command) {
                is Forward -> {
                    // Each known key attaches its section and detaches the other four in one
                    // transaction; an unknown key throws.
                    when (command.screenKey) {
                        "FEED_SECTION_SCREEN" -> {
                            showSection(
                                listOf(catalogSection, rewardsSection, supportSection, profileSection),
                                feedSection
                            )
                            // For a KeyedScreen command, a section whose child fragment manager
                            // has back-stack entries also has its router sent back to the
                            // section's root screen.
                            if (command is KeyedScreen) {
                                val cfm = feedSection.childFragmentManager
                                if (cfm.backStackEntryCount > 0) {
                                    feedSection.router.backTo("FEED_SCREEN")
                                }
                            }
                        }

                        "CATALOG_SECTION_SCREEN" -> {
                            // Anything other than a Boolean in transitionData gives null here.
                            val needOpenCard = command.transitionData as? Boolean

                            if (needOpenCard == true && catalogSection == null) {
                                throw NullPointerException()
                            }

                            showSection(
                                listOf(feedSection, rewardsSection, supportSection, profileSection),
                                catalogSection
                            )
                            if (command is KeyedScreen) {
                                val cfm = catalogSection.childFragmentManager
                                if (cfm.backStackEntryCount > 0) {
                                    catalogSection.router.backTo("CATALOG_SCREEN")
                                }
                            }
                        }

                        "REWARDS_SECTION_SCREEN" -> {
                            showSection(
                                listOf(feedSection, catalogSection, supportSection, profileSection),
                                rewardsSection
                            )
                            if (command is KeyedScreen) {
                                val cfm = rewardsSection.childFragmentManager
                                if (cfm.backStackEntryCount > 0) {
                                    rewardsSection.router.backTo("REWARDS_SCREEN")
                                }
                            }
                        }

                        "SUPPORT_SECTION_SCREEN" -> {
                            showSection(
                                listOf(feedSection, catalogSection, rewardsSection, profileSection),
                                supportSection
                            )
                            if (command is KeyedScreen) {
                                val cfm = supportSection.childFragmentManager
                                if (cfm.backStackEntryCount > 0) {
                                    supportSection.router.backTo("SUPPORT_SCREEN")
                                }
                            }
                        }
                        "PROFILE_SECTION_SCREEN" -> {
                            showSection(
                                listOf(feedSection, catalogSection, rewardsSection, supportSection),
                                profileSection
                            )
                            if (command is KeyedScreen) {
                                val cfm = profileSection.childFragmentManager
                                if (cfm.backStackEntryCount > 0) {
                                    profileSection.router.backTo("PROFILE_SCREEN")
                                }
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown screen " + command.screenKey)
                    }
                }

                is ScreenKey -> {
                    // Picks the section from rootScreenKey and hands localScreenKey and payload to
                    // that section's router; the section is not attached here, and a null router
                    // drops the command.
                    val rootFromCommand = command.rootScreenKey
                    val rootFragment: MenuTarget = when (rootFromCommand) {
                        "FEED_SECTION_SCREEN" -> feedSection
                        "CATALOG_SECTION_SCREEN" -> catalogSection
                        "REWARDS_SECTION_SCREEN" -> rewardsSection
                        "SUPPORT_SECTION_SCREEN" -> supportSection
                        "PROFILE_SECTION_SCREEN" -> profileSection
                        else -> throw IllegalArgumentException("Unknown screen $rootFromCommand")
                    }
                    rootFragment.router?.navigateTo(command.localScreenKey, command.payload)
                }

                is Back -> {
                    // Back at this level ends the activity rather than switching sections.
                    activity.finish()
                }

                else -> throw IllegalArgumentException("Unsupported command $command")
            }
        }
    }

    /**
     * Looks the fragment up by tag; if none exists, creates it, adds it to the container and
     * detaches it. The cast is unchecked, so a different fragment type under the tag fails with
     * ClassCastException at the assignment.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> getOrCreateScreen(tag: String, createAction: () -> T): T {

        var screen = fragmentManager.findFragmentByTag(tag)
        if (screen == null) {

            screen = createAction()


            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()


            // adds the new screen under its tag and keeps it inactive until its section is shown
            fragmentTransaction.add(containerId, screen, tag)
            // Detach keeps the fragment in the manager but tears down its view.
            fragmentTransaction.detach(screen)
            // commit only schedules the transaction and, like any commit after state is saved,
            // throws IllegalStateException.
            fragmentTransaction.commit()
        }

        return screen as T
    }

    /**
     * Builds one transaction that detaches every listed fragment and attaches the target; callers
     * list all sections but the target. Detaching one that is already detached changes nothing.
     * Example: PROFILE_SECTION_SCREEN detaches feed, catalog, rewards and support, then attaches
     * profile.
     */
    private fun showSection(activeSections: List<Fragment>, targetSection: Fragment) {


        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()


        activeSections.forEach {
            fragmentTransaction.detach(it)
        }


        // attaching brings the target section back
        fragmentTransaction.attach(targetSection)
        // The transaction runs later on the main thread, so code right after showSection runs
        // before the attach takes effect.
        fragmentTransaction.commit()
    }
}
