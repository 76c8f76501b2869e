/*
 * Configures Glide for the whole app. Network URL loads go through an OkHttp client with 15-second
 * connect and read timeouts. Input streams can also be decoded into SVG objects, which are then
 * transcoded to PictureDrawable.
 */
package it.renriza.vodafonelean.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

class HoGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        val okHttpBuilder = OkHttpClient.Builder().apply {
            readTimeout(15L, TimeUnit.SECONDS)
            connectTimeout(15L, TimeUnit.SECONDS)
        }

        // replace drops Glide's default GlideUrl loaders, so every URL fetch uses the OkHttp
        // client above.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpBuilder.build())
        )

        registry.register(
            SVG::class.java, PictureDrawable::class.java,
            SvgDrawableTranscoder()
        )
        // append places the SVG decoder after the decoders already registered for InputStream, so
        // it is tried only after them.
        registry.append(
            InputStream::class.java, SVG::class.java,
            SvgDecoder()
        )

    }

}
