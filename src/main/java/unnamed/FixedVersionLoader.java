/*
 * Dynamite version lookup that reports the version given to the constructor from b and 0 from a,
 * whatever context, module name or flag is passed.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class FixedVersionLoader implements DynamiteModule.a.a_2 {
    public final int version;

    public FixedVersionLoader(int version) {
        this.version = version;
    }

    @Override
    public final int a(Context context, String str, boolean z) {
        return 0;
    }

    @Override
    public final int b(Context context, String str) {
        return version;
    }
}
