/*
 * Glide component module. When components are registered, it passes ImageUrl, InputStream and a
 * new HttpStreamLoader factory to the registry's i method.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class GlideModuleRegistrar extends ComponentModule {
    @Override
    public void registerComponents(Context context, GlideHost glide, Registry registry) {
        registry.i(ImageUrl.class, InputStream.class, new HttpStreamLoader.Factory());
    }
}
