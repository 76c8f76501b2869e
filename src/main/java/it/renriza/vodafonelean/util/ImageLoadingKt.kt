/*
 * Loads the image at the URL into this view through Glide, scaled to fit centered.
 */
package it.renriza.vodafonelean.util

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).fitCenter().into(this)
}
