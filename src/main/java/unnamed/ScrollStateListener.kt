package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Слушатель каждого события прокрутки, сообщает о состояниях и дает сделать какие-то свои<br></br>
 * действия при определенных состояниях прокрутки переданным лямбдам
 *
 * Использование:
 * <pre class="prettyprint">
 * val rv: RecyclerView
 * rv.addOnScrollListener(
 *      ScrollStateListener(onDragging, onIdle, onSettling)
 *      )
 * </pre>
 */
open class ScrollStateListener(
    private val onDragging: (() -> Unit)? = null,
    private val onIdle: (() -> Unit)? = null,
    private val onSettling: (() -> Unit)? = null
) :
    RecyclerView.OnScrollListener() {

    /**
     * Each scroll state runs its own callback if one was given. Null callbacks and unknown states
     * are ignored. The class is open, so subclasses can add onScrolled handling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> onIdle?.invoke()
            RecyclerView.SCROLL_STATE_DRAGGING -> onDragging?.invoke()
            RecyclerView.SCROLL_STATE_SETTLING -> onSettling?.invoke()
            else -> {
            }
        }
    }
}
