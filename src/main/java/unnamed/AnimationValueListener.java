/*
 * Copies an animated float onto the owner's visibility flag: exactly 1 means visible and any other
 * value means hidden. The drawable is invalidated only when the flag actually changes.
 */
package unnamed;

public class AnimationValueListener implements KeyframeAnimation.Listener {
    public final AnimationOwner owner;
    public final AnimatedValue value;

    public AnimationValueListener(AnimationOwner owner, AnimatedValue value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onValueChanged() {
        boolean v = ((Float) this.value.getValue()).floatValue() == 1.f;
        if (v != owner.visible) {
            owner.visible = v;
            owner.drawable.invalidateSelf();
        }
    }
}
