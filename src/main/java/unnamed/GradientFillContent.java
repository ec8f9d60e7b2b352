/*
 * Fills the merged paths of the path contents that follow it with a linear or radial gradient
 * whose colour stops, opacity and end points animate. The constructor creates four keyframe
 * animations, listens to each and adds them to the layer, so any change invalidates the drawable.
 * applyContents collects the paths; draw merges them under the parent matrix, picks a shader
 * cached under a key built from the quantised animation progress, applies opacity and an optional
 * colour filter, and paints. getBounds merges the same paths and pads the result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * This takes the contents of a shape and fills it with the specified gradient.
 */
public class GradientFillContent implements DrawableContent, KeyframeAnimation.Listener, PathElementContent {
  public final DrawLayer layer;

  public final String name;
  public final CompositionDrawable lottieDrawable;
  public final GradientKind gradientType;
  /**
   * Number of progress buckets used for the shader cache key, e.g. 320 frames / 32 gives 10. A
   * composition under 32 frames gives 0, so every key is 17 and one shader per gradient type is
   * reused.
   */
  public final int cacheSteps;
  public final KeyframeAnimation<GradientStops, GradientStops> colorStopsAnimation;
  public final KeyframeAnimation<Integer, Integer> opacityAnimation;
  public final KeyframeAnimation<PointF, PointF> startPointAnimation;
  public final KeyframeAnimation<PointF, PointF> endPointAnimation;

  /**
   * Separate caches per gradient type; a miss builds a new shader from the current animation
   * values.
   */
  public final LongKeyCache<LinearGradient> linearGradientCache = new LongKeyCache<>(10);
  public final LongKeyCache<RadialGradient> radialGradientCache = new LongKeyCache<>(10);
  public final Matrix gradientMatrix = new Matrix();
  public final Path gradientPath = new Path();
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final List<PathProvider> contents = new ArrayList<>();
  public final RectF boundsRect = new RectF();

  /**
   * Null unless a colour filter callback has been set through setValueCallback.
   */
  public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public GradientFillContent(CompositionDrawable lottieDrawable, DrawLayer layer, GradientFillModel fillMode) {
    this.layer = layer;
    name = fillMode.name;
    this.lottieDrawable = lottieDrawable;
    gradientType = fillMode.gradientType;
    gradientPath.setFillType(fillMode.fillType);
    cacheSteps = (int) (lottieDrawable.composition.getFrameCount() / 32f);

    KeyframeAnimation<GradientStops, GradientStops> colorAnimation = fillMode.colors.createAnimation();
    colorStopsAnimation = colorAnimation;
    // Registering as listener makes every value change of this animation reach onAnimationChanged
    // and redraw the drawable.
    colorAnimation.listeners.add(this);
    layer.animations.add(colorAnimation);

    KeyframeAnimation<Integer, Integer> opacityAnimation = fillMode.opacity.createAnimation();
    this.opacityAnimation = opacityAnimation;
    opacityAnimation.listeners.add(this);
    layer.animations.add(opacityAnimation);

    KeyframeAnimation<PointF, PointF> startPointAnimation = fillMode.startPoint.createAnimation();
    this.startPointAnimation = startPointAnimation;
    startPointAnimation.listeners.add(this);
    layer.animations.add(startPointAnimation);

    KeyframeAnimation<PointF, PointF> endPointAnimation = fillMode.endPoint.createAnimation();
    this.endPointAnimation = endPointAnimation;
    endPointAnimation.listeners.add(this);
    layer.animations.add(endPointAnimation);
  }

  @Override public void onAnimationChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override public void applyContents(List<ContentElement> contentsBefore,
      List<ContentElement> contentsAfter) {
    // Only path-producing contents placed after this one are kept; contentsBefore is ignored.
    for (int i = 0; i < contentsAfter.size(); i++) {
      ContentElement content = contentsAfter.get(i);
      if (content instanceof PathProvider) {
        contents.add((PathProvider) content);
      }
    }
  }

  @Override
  public void resolvePath(ElementPath keyPath, int depth, List<ElementPath> accumulator,
      ElementPath currentPartialKeyPath) {
    ResultHelper.resolveElementPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  /**
   * Each progress in 0..1 is scaled to cacheSteps and rounded. With cacheSteps 10 and progresses
   * 0.25, 0.5 and 1.0 this gives 3, 5 and 10, and the hash becomes 17*31*3 = 1581, then 245055,
   * then 75967050.
   */
  public final int computeCacheKey() {
    int startPointProgress = Math.round(startPointAnimation.progress * cacheSteps);
    int endPointProgress = Math.round(endPointAnimation.progress * cacheSteps);
    int colorProgress = Math.round(colorStopsAnimation.progress * cacheSteps);
    int hash = 17;
    // A zero component is skipped rather than multiplied in, which would otherwise force the whole
    // key to 0.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    gradientPath.reset();
    for (int i = 0; i < contents.size(); i++) {
      gradientPath.addPath(contents.get(i).getPath(), parentMatrix);
    }
    gradientPath.computeBounds(outBounds, false);
    // Widens the bounds by one pixel on each side around the exact path extent.
    outBounds.set(outBounds.left - 1,
        outBounds.top - 1,
        outBounds.right + 1,
        outBounds.bottom + 1);
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    TraceSections.begin("GradientFillContent#draw");
    gradientPath.reset();
    for (int i = 0; i < contents.size(); i++) {
      gradientPath.addPath(contents.get(i).getPath(), parentMatrix);
    }
    // The bounds are computed here but the shader below does not read them.
    gradientPath.computeBounds(boundsRect, false);

    Shader shader;
    if (gradientType == GradientKind.Linear) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }

    // The shader's points are in the untransformed coordinates, so it takes the parent matrix that
    // was applied to the path.
    gradientMatrix.set(parentMatrix);
    shader.setLocalMatrix(gradientMatrix);
    fillPaint.setShader(shader);

    if (colorFilterAnimation != null) {
      fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }

    // Combines parent alpha and opacity percentage, e.g. 255 and 50 give 1 * 50 / 100 * 255 =
    // 127.5, truncated to 127, then clamped to 0..255.
    int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
    fillPaint.setAlpha(ResultHelper.clamp(alpha, 0, 255));

    canvas.drawPath(gradientPath, fillPaint);
    TraceSections.end("GradientFillContent#draw");
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> void setValueCallback(T property,
      PropertyCallback<T> callback) {
    // Only the colour filter property is handled; any other property is ignored.
    if (property == AnimatableProperties.COLOR_FILTER) {
      if (callback == null) {
        // A null callback removes the colour filter animation; a non-null one is wrapped, listened
        // to and added to the layer like the others.
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new CallbackAnimation<>(callback);
        colorFilterAnimation.listeners.add(this);
        layer.animations.add(colorFilterAnimation);
      }
    }
  }

  private LinearGradient getLinearGradient() {
    int gradientHash = computeCacheKey();
    // Lookup by the quantised key; the animated values are read only on a miss.
    LinearGradient gradient = linearGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientStops gradientColor = colorStopsAnimation.getValue();
    gradient = new LinearGradient(
        startPoint.x, startPoint.y,
        endPoint.x, endPoint.y,
        gradientColor.colors,
        gradientColor.positions,
        Shader.TileMode.CLAMP);
    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = computeCacheKey();
    RadialGradient gradient = radialGradientCache.get(gradientHash);
    if (gradient != null) {
      return gradient;
    }
    PointF startPoint = startPointAnimation.getValue();
    PointF endPoint = endPointAnimation.getValue();
    GradientStops gradientColor = colorStopsAnimation.getValue();
    int[] colors = gradientColor.colors;
    float[] positions = gradientColor.positions;
    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The radius is the start-to-end distance, e.g. (0,0) to (3,4) gives 5. RadialGradient
    // requires a positive radius, so coinciding points use the smallest positive float instead.
    float r = Math.max((float) Math.hypot(x1 - x0, y1 - y0), Float.MIN_VALUE);
    gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, gradient);
    return gradient;
  }
}
