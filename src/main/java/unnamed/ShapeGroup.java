/*
 * Named list of child ShapeModels; it is itself a ShapeModel, so groups can nest, and toContent
 * turns it into a DrawContentGroup for a renderer and layer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ShapeModel {
    public final String name;
    public final List<ShapeModel> shapes;

    public ShapeGroup(String str, List<ShapeModel> list) {
        this.name = str;
        this.shapes = list;
    }

    @Override
    public DrawContent toContent(ShapeRenderer renderer, ShapeLayer layer) {
        // Passes the whole group on, so DrawContentGroup works from this group's shapes list.
        return new DrawContentGroup(renderer, layer, this);
    }

    @Override
    public String toString() {
        // Calls toString on every child, so nested groups print their children recursively.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
