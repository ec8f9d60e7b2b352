/*
 * Draws the content that comes before it in the shape list several times. Each copy is moved by
 * the transform evaluated at its index plus an offset, and faded using start and end opacities.
 * The constructor adds the count, offset and transform to the layer and gives them this object, so
 * their updates can invalidate the drawable through a(). e() must run before drawing, because it
 * gathers the preceding contents into the group that f, g, b and d then delegate to.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements zx, hy, ey, oy.a, fy {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final kx lottieDrawable;
    public final u00 layer;
    public final String name;
    public final oy<Float, Float> startCount;
    public final oy<Float, Float> offset;
    public final cz transform;
    public yx content;

    public RepeaterContent(kx lottieDrawable, u00 layer, m00 repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.a;

        // The count and offset animations are each added to layer.t and given this object in their
        // list a, and the transform gets the layer and this object too.
        this.startCount = repeater.b.a();
        layer.t.add(this.startCount);
        this.startCount.a.add(this);
        this.offset = repeater.c.a();
        layer.t.add(this.offset);
        this.offset.a.add(this);
        this.transform = new cz(repeater.d);
        this.transform.a(layer);
        this.transform.b(this);
    }

    @Override
    public void a() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void b(List<xx> contentsBefore, List<xx> contentsAfter) {
        content.b(contentsBefore, contentsAfter);
    }

    @Override
    public void c(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        ResultHelper.o1(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void h(T property, z10<T> callback) {
        // The transform gets the first chance at each property, and only when it declines are ox.m
        // and ox.n routed to the count and offset.
        if (this.transform.c(property, callback)) {
            return;
        }

        if (property == ox.m) {
            this.startCount.i((z10<Float>) callback);
        } else if (property == ox.n) {
            this.offset.i((z10<Float>) callback);
        }
    }

    @Override
    public void d(RectF outBounds, Matrix parentMatrix) {
        content.d(outBounds, parentMatrix);
    }

    @Override
    public void e(ListIterator<xx> iterator) {
        // Only handle the content before this repeater.
        if (content != null) {
            // A second call returns at once, so the group is built only once.
            return;
        }
        // This rewinds the iterator past this repeater itself, so collection starts at the element
        // just before it.
        while (iterator.hasPrevious() && iterator.previous() != this) {
        }

        List<xx> contents = new ArrayList<>();
        while (iterator.hasPrevious()) {
            contents.add(iterator.previous());
            // Each collected item is removed from the list, so it lives only in the new group.
            iterator.remove();
        }

        // We removed all the contents above so reverse them to maintain their order.
        Collections.reverse(contents);
        content = new yx(lottieDrawable, layer, "Repeater", contents, null);
    }

    @Override
    public void f(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = startCount.e();
        float offset = this.offset.e();

        float startOpacity = transform.g.e() / 100f;
        float endOpacity = transform.h.e() / 100f;
        // Copies are drawn from the highest index down, and the float count is truncated, so 2.7
        // gives indices 1 and 0.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.e(i + offset));

            // The fraction i / copies is 0 for copy 0 and 0.5 for copy 2 of 4, and the opacities
            // come from percentages scaled to the range 0 to 1.
            float alpha = ResultHelper.L0(startOpacity, endOpacity, (float) i / copies);
            content.f(canvas, matrix, (int) (parentAlpha * alpha));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path g() {
        Path path = content.g();
        this.path.reset();
        float copies = startCount.e();
        float offset = this.offset.e();
        for (int i = (int) copies - 1; i >= 0; i--) {
            // Unlike f, the matrix holds only the copy's transform with no parent matrix, and the
            // same matrix field is reused for every copy.
            matrix.set(transform.e(i + offset));
            this.path.addPath(path, matrix);
        }
        return this.path;
    }
}
