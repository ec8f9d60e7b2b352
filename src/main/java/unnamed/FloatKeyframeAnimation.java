/*
 * Computes the float value at a point within a keyframe. A value callback can override the result;
 * otherwise the start and end values are interpolated with lerp.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeValueAnimation {

  public FloatKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(KeyframeData keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      // Both ends must be present, because the callback and lerp each use them.
      throw new IllegalStateException("Missing values for keyframe.");
    }
    if (valueCallback != null) {
      Float value = (Float) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
          keyframe.endValue, keyframeProgress, getLinearProgress(), progress);
      // A null from the callback falls back to interpolation, so the callback replaces only the
      // values it returns.
      if (value != null) {
        return value;
      }
    }
    return ResultHelper.lerp((Float) keyframe.startValue, (Float) keyframe.endValue, keyframeProgress);
  }

}
