/*
 * Configures image loading. URL loads go through an OkHttp client that retries on connection
 * failure, and an SVG decoder is registered for input streams.
 */
package com.redmadrobot.app.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream
import okhttp3.OkHttpClient
import unnamed.SvgDecoder

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val b = OkHttpClient.Builder()
        b.retryOnConnectionFailure(true)
        val okHttpClient = b.build()

        // Replace swaps out the default loaders for GlideUrl to InputStream, so those streams are
        // fetched by this client instead.
        registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient))

        // The decoder is appended under the named bucket, so it turns InputStream data into SVG
        // alongside any decoders already registered there.
        registry.append("legacy_append", InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
