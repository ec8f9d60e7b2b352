/*
 * Reads a point from JSON and multiplies its coordinates by scale. An array or object start is
 * handed to ResultHelper.parsePoint. A reader already at a number reads x and then y from two
 * numbers in a row. Any other token is rejected.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointFParser implements JsonValueParser {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        // The array and object cases take the same call; parsePoint itself deals with each form.
        if (token == JsonToken.BEGIN_ARRAY) {
            return ResultHelper.parsePoint(reader, scale);
        }
        if (token == JsonToken.BEGIN_OBJECT) {
            return ResultHelper.parsePoint(reader, scale);
        }
        if (token == JsonToken.NUMBER) {
            // Reads x then y and scales both: with scale 2 and numbers 1.5 and 4 the point is (3,
            // 8). A third number such as 9 is skipped.
            PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            // ignore any values after the first two numbers
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        }
        // Covers strings, booleans, null and the end of a container.
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
}
