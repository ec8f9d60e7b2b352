/*
 * Turns a touch held near a view's edge into a continuous vertical list scroll whose speed grows
 * with how deep the finger is in the edge zone. onTouch converts each DOWN or MOVE position into
 * per-axis velocities with computeAxisScroll and stores them in the shared ScrollState. If the
 * list can move that way, it starts ScrollRunnable. Each run advances ScrollState's time-based
 * ramp, scrolls the list by the resulting pixel delta and hands itself to bg.U again until the
 * ramp finishes or the list can't move further. UP or CANCEL calls updateAnimation, which drops a
 * pending start or begins the ramp-down; the concrete instance must be an xg, whose field r
 * supplies the ListView.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class EdgeScrollListener implements View.OnTouchListener {
    /**
     * Default wait before a newly triggered scroll begins; a release inside this window clears
     * animating, so a quick tap near an edge never scrolls.
     */
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final ScrollState scrollState = new ScrollState();
    public final Interpolator interpolator;

    /**
     * These arrays are indexed by AXIS_X (0) and AXIS_Y (1).
     */
    public float[] relativeEdges;
    public float[] maxEdges;
    public float[] velocityScale;

    public float[] minVelocity;
    public float[] maxVelocity;

    public int activationDelay;
    /**
     * One of EDGE_INSET, MODE_EDGE or EDGE_OUTSET, selecting the rule in computeEdgeValue.
     */
    public int edgeType;

    /**
     * Starts false, so onTouch ignores every event until a caller sets it.
     */
    public boolean enabled;
    /**
     * needsCancel makes the first frame that scrolls send ACTION_CANCEL to the view, animating
     * marks a live runnable chain, and justStarted tells the next run() to call start() first.
     */
    public boolean needsCancel;
    public boolean animating;
    public boolean justStarted;

    /**
     * Cleared on ACTION_DOWN and set after the first activation, so only the first start in a
     * gesture waits activationDelay.
     */
    public boolean delayed;

    public Runnable scrollRunnable;
    public final View view;

    /**
     * Scale s rises from 0 to 0.5 over rampUpDuration, and after requestStop climbs on from the
     * mirrored point to 1 over duration; the per-frame factor 4s(1-s) peaks at s = 0.5.
     */
    public static class ScrollState {
        public int rampUpDuration;
        public int maxDuration;

        /**
         * Per-axis velocities from computeAxisScroll, multiplied by elapsed milliseconds and the
         * ramp factor to get pixel deltas.
         */
        public float deltaY;
        public float deltaX;

        public float alpha;
        /**
         * Times come from AnimationUtils animation time; stopTime stays -1 until requestStop, and
         * lastTime 0 means start() has not run.
         */
        public long startTime;
        public long stopTime;
        public int duration;
        public long lastTime;

        public int scrollXInt;
        public int scrollYInt;

        public ScrollState() {
            startTime = Long.MIN_VALUE;
            stopTime = -1;
            lastTime = 0;
            scrollXInt = 0;
            scrollYInt = 0;
        }

        /**
         * With rampUpDuration 500, 250 ms after start gives 0.5 * 0.5 = 0.25; after a stop with
         * alpha 0.25, halfway through duration gives 0.75 + 0.25 * 0.5 = 0.875.
         */
        public final float computeScale(final long time) {
            if (time < startTime)
                return 0f;

            if (stopTime < 0 || time < stopTime)
                return clamp((float) (time - startTime) / rampUpDuration, 0.0f, 1.0f) * 0.5f;
            else {
                // Starting from 1 - alpha mirrors the scale at the stop; because 4s(1-s) is
                // symmetric about 0.5, speed carries on from the same value and falls to 0 as s
                // reaches 1.
                final float clampedTimeWithScale = clamp((float) (time - stopTime) / duration, 0.0f, 1.0f);
                return (1f - alpha) + alpha * clampedTimeWithScale;
            }
        }

        /**
         * Lets the first computeScrollDelta measure only the time since start, and clears both
         * pixel deltas.
         */
        private void start() {
            final long now = AnimationUtils.currentAnimationTimeMillis();
            startTime = now;
            stopTime = -1;
            lastTime = now;
            alpha = 0.5f;
            scrollXInt = 0;
            scrollYInt = 0;
        }

        private boolean hasFinished() {
            // stopTime > 0 keeps a running ramp (stopTime -1) from ever counting as finished.
            return stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > stopTime + duration;
        }

        private void requestStop() {
            final long now = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down lasts as long as the ramp-up ran, floored at 0 and capped at
            // maxDuration: stopping 300 ms in gives 300, stopping 900 ms in gives 500 with the
            // defaults.
            final int elapsed = (int) (now - startTime);
            int clampedElapsed = 0;
            if (elapsed > maxDuration) {
                clampedElapsed = maxDuration;
            } else if (elapsed >= 0) {
                clampedElapsed = elapsed;
            }
            duration = clampedElapsed;
            // Must run while stopTime is still -1 so computeScale takes the ramp-up branch;
            // assigning stopTime first would change alpha.
            alpha = computeScale(now);
            stopTime = now;
        }

        private void computeScrollDelta() {
            if (lastTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            final long now = AnimationUtils.currentAnimationTimeMillis();
            final float scale = computeScale(now);
            final long elapsed = now - lastTime;
            lastTime = now;
            // At scale 0.5 the factor is 2 - 1 = 1, so 16 ms with deltaY -0.63 scrolls
            // (int)(-10.08) = -10 pixels; the cast truncates toward zero and drops fractions every
            // frame.
            final float value = elapsed * (scale * 4.0f + -4.0f * scale * scale);
            scrollXInt = (int) (deltaX * value);
            scrollYInt = (int) (value * deltaY);
        }
    }

    /**
     * Each run advances one frame; it does nothing once animating is false, which updateAnimation
     * can set before a delayed first run.
     */
    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            if (!animating)
                return;

            final ScrollState scrollerTask = scrollState;

            // The ramp starts at the first run, not at touch time, so the activation delay does
            // not count toward rampUpDuration.
            if (justStarted) {
                justStarted = false;
                scrollerTask.start();
            }

            final boolean hasFinished = scrollerTask.hasFinished();
            if (!hasFinished && canScroll()) {

                // The touch is cancelled for the view only once a frame actually scrolls, so a
                // press that never scrolls keeps its normal handling.
                if (needsCancel) {
                    needsCancel = false;
                    cancelEvent();
                }
                scrollerTask.computeScrollDelta();
                // Only the vertical delta is applied to the list.
                scrollListBy(scrollerTask.scrollYInt);
                // The chain ends only when hasFinished() or canScroll() turns false, which clears
                // animating.
                bg.U(view, this);
            } else {
                animating = false;
            }
        }
    }

    /**
     * MotionEvent.obtain draws from a pool, so the event is recycled once the view has handled it.
     */
    private void cancelEvent() {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);

        // Cancel pressed state.
        view.onTouchEvent(event);
        event.recycle();
    }


    /**
     * Velocity limits are rounded density-scaled values divided by 1000, so multiplying by elapsed
     * milliseconds yields pixels; at density 2 the minimum is 630 / 1000 = 0.63 and the maximum
     * 3150 / 1000 = 3.15.
     */
    public EdgeScrollListener(final View targetView) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        final float screenDensity = metrics.density;

        maxVelocity = new float[]{(int) (1575 * screenDensity + 0.5f) / 1000.f, (int) (1575 * screenDensity + 0.5f) / 1000.f};
        minVelocity = new float[]{(int) (315 * screenDensity + 0.5f) / 1000.f, (int) (315 * screenDensity + 0.5f) / 1000.f};

        edgeType = MODE_EDGE;

        maxEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        // Each zone is 20% of the view size with no absolute cap; a 1000-pixel-high view gets a
        // 200-pixel zone.
        relativeEdges = new float[]{0.20f, 0.20f};
        velocityScale = new float[]{1f / 1000f, 1f / 1000f};

        activationDelay = TAP_TIMEOUT;

        interpolator = new AccelerateInterpolator();
        scrollState.maxDuration = scrollState.rampUpDuration = 500;

        this.view = targetView;
    }

    /**
     * handled is never set, so every event returns false and still reaches the view; ACTION_DOWN
     * falls through so a press landing in a zone can start scrolling without moving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;

        if (!enabled)
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                needsCancel = true;
                delayed = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The zone is sized from v, the view reporting the touch, while speed scales with
                // the target view's size.
                final float normalizedX = computeAxisScroll(AXIS_X, event.getX(), (float) v.getWidth(), (float) view.getWidth());
                final float normalizedY = computeAxisScroll(AXIS_Y, event.getY(), (float) v.getHeight(), (float) view.getHeight());

                // Updated on every move even while a ramp runs, so the next frame picks up the new
                // speed and direction.
                scrollState.deltaX = normalizedX;
                scrollState.deltaY = normalizedY;

                // Only one runnable chain runs at a time; a move during animation just refreshes
                // the deltas.
                if (animating || !canScroll())
                    break;

                if (scrollRunnable == null) {
                    scrollRunnable = new ScrollRunnable();
                }

                animating = true;
                justStarted = true;

                // The first activation in a gesture hands the runnable and activationDelay to
                // bg.V; later activations, or a delay of 0 or less, run the first frame directly.
                if (delayed || activationDelay <= 0) {
                    scrollRunnable.run();
                } else {
                    bg.V(view, scrollRunnable, activationDelay);
                }
                delayed = true;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Other actions, such as secondary pointers, leave the animation untouched.
                updateAnimation();
                break;
        }

        return handled;
    }

    /**
     * Stops the scrolling animation, e.g. when the touch is released or cancelled.
     */
    public final void updateAnimation() {
        // If the runnable hasn't been posted, reset the state.
        if (justStarted) {
            // Clearing animating makes the pending run return at once, so no scroll happens.
            animating = false;
        } else {
            // animating stays true until the runnable sees hasFinished().
            scrollState.requestStop();
        }
    }

    /**
     * Inset reacts only inside the zone, MODE_EDGE also keeps full strength past the view edge
     * while scrolling, and outset reacts only outside the view.
     */
    private static final int EDGE_INSET = 0;
    private static final int MODE_EDGE = 1;
    private static final int EDGE_OUTSET = 2;

    private static final int AXIS_X = 0;
    private static final int AXIS_Y = 1;

    /**
     * For example, on AXIS_Y a 1000-pixel view at density 2 with y = 50 gives maxEdge 200, forward
     * 0.75, backward -0.75; squaring by the AccelerateInterpolator gives 0.5625, times 0.001 *
     * 1000 = 1, raised to the minimum 0.63, so the result is -0.63, toward the top.
     */
    public final float computeAxisScroll(final int axis, final float value, final float currentValue, final float currentEdgeDistance) {
        final float maxEdge = clamp(relativeEdges[axis] * currentValue, 0.f, maxEdges[axis]);
        final float forward = computeEdgeValue(value, maxEdge);
        // Difference between the trailing and the leading edge values
        final float backward = computeEdgeValue(currentValue - value, maxEdge) - forward;

        final float relativeVal;
        final float velocityValue;
        final float sign;

        // A negative difference means the leading edge is nearer; exactly 0, as outside both zones
        // or equally deep in overlapping ones, returns no scroll.
        if (backward < 0) {
            relativeVal = -interpolator.getInterpolation(-backward);
            velocityValue = clamp(relativeVal, -1.f, 1.f);
        } else {
            if (backward > 0) {
                relativeVal = interpolator.getInterpolation(backward);
                velocityValue = clamp(relativeVal, -1.f, 1.f);
            } else {
                return 0;
            }
        }

        if (velocityValue == 0) {
            return 0;
        }

        // sign holds velocityScale times the target view size, a magnitude.
        sign = velocityScale[axis] * currentEdgeDistance;

        // Clamping into [minVelocity, maxVelocity] makes even a barely entered zone scroll at the
        // minimum speed; the direction is reapplied afterwards.
        if (velocityValue > 0) {
            return clamp(velocityValue * sign, minVelocity[axis], maxVelocity[axis]);
        } else {
            return -clamp(-velocityValue * sign, minVelocity[axis], maxVelocity[axis]);
        }
    }

    public final float computeEdgeValue(final float pos, final float maxEdge) {
        // A zero-size zone, from a zero-size view or a relativeEdges of 0, disables the axis and
        // avoids dividing by zero below.
        if (maxEdge == 0) {
            return 0;
        }

        switch (edgeType) {
            case EDGE_INSET:
            case MODE_EDGE:
                // Strength falls linearly from 1 at the edge to 0 at the zone's inner boundary:
                // pos 100 in a 200 zone gives 0.5.
                if (pos < maxEdge) {
                    if (pos >= 0) {
                        return 1 - pos / maxEdge;
                    } else if (animating && edgeType == MODE_EDGE) {
                        return 1;
                    }
                }
                break;
            case EDGE_OUTSET:
                if (pos < 0) {
                    // Strength grows with distance outside, reaching 1 at maxEdge pixels out and
                    // exceeding it beyond; computeAxisScroll clamps the interpolated value to [-1,
                    // 1].
                    return pos / -maxEdge;
                }
                break;
        }

        return 0.f;
    }

    public static float clamp(final float value, final float min, final float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Scrolls the target list vertically by the given amount of pixels.
     */
    private void scrollListBy(final int yCoord) {
        // The cast requires the concrete listener to be an xg; a positive yCoord moves toward
        // later items.
        final ListView list = ((xg) this).r;
        list.scrollListBy(yCoord);
    }

    public boolean canScroll() {
        final ScrollState state = scrollState;
        // Dividing by the absolute value gives -1 or 1; a zero delta gives 0/0 = NaN, which the
        // int cast turns into 0, so a still axis reports no scroll.
        final int direction = (int) (state.deltaY / Math.abs(state.deltaY));
        final int xDirection = (int) (state.deltaX / Math.abs(state.deltaX));


        if (direction == 0) {
            return false;
        }

        // Check if the view can scroll in this direction
        final ListView list = ((xg) this).r;

        final int count = list.getCount();
        final boolean scrollable;
        if (count == 0) {
            scrollable = false;
        } else {
            // Down is possible while items remain past the visible children or the last child is
            // cut off below, e.g. 50 items, first visible 0 and 10 children gives 10 < 50; up is
            // possible while earlier items exist or the first child sits partly above the top.
            final int childCount = list.getChildCount();
            final int firstPosition = list.getFirstVisiblePosition();
            if (direction > 0) {
                // Are we already showing all items?
                if (firstPosition + childCount < count
                        || list.getChildAt(childCount - 1).getBottom() > list.getHeight()) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
            } else /* Scrolling up */ {
                // Are we already showing the first item?
                if (firstPosition > 0 || list.getChildAt(0).getTop() < 0) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
            }
        }
        return scrollable;
    }
}
