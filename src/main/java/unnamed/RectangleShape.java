/*
 * Rectangle description holding a name, position, size and corner radius in final fields. a()
 * turns it into drawable content by building a jy from the drawable, the layer and this shape.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements d00 {
    public final String name;
    public final a00<PointF, PointF> position;
    public final tz size;
    public final pz cornerRadius;

    public RectangleShape(String name, a00<PointF, PointF> position, tz size, pz cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public xx a(kx lottieDrawable, u00 layer) {
        return new jy(lottieDrawable, layer, this);
    }

    @Override
    public String toString() {
        // The text leaves out the name and the corner radius.
        return b20.A("RectangleShape{position=").append(position).append(", size=").append(size).append('}').toString();
    }
}
