/*
 * Navigation contract for card screens: show a card with or without a click handler, or run an
 * action with a FragmentManager.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager

internal interface CardScreenNavigator {
    fun showCard(card: CardModel)
    fun showCardWithClick(card: CardModel, onClick: (View) -> Unit)
    fun withFragmentManager(action: (FragmentManager) -> Unit)
}
