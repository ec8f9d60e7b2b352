/*
 * Process-wide slot for one Typeface; volatile so a write on one thread is visible to reads on
 * others.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceHolder {
    public static volatile Typeface typeface;
}
