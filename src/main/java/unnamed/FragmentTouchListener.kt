/*
 * Passes each touch event, with the fragment's root view, to handleStubTouch.
 */
package unnamed

import android.view.MotionEvent

class FragmentTouchListener(val f: ChatFragment) : Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        ChatFragment.handleStubTouch(f, f.requireView(), event)
    }
}
