/*
 * Builds an Instagram story image and hands it to the Instagram app. shareToInstagramStory decodes
 * a bundled background, and drawShareImage paints the hashtag on it in a white rounded badge. The
 * result is written as a PNG to the app's files directory and sent as a FileProvider URI with the
 * add-to-story action, after Instagram is granted read access.
 */
package it.renriza.vodafonelean.igm.mgm.instagram

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import it.homobile.ho.R
import java.io.File
import java.io.FileOutputStream

class InstagramStoryShare {

    companion object {

        // Draws the hashtag with a gradient on a white rounded badge over the background image
        private fun drawShareImage(bitmap: Bitmap, context: Context, hashtag: String): Bitmap {
            val instaColorArray = intArrayOf(
                ContextCompat.getColor(
                    context,
                    R.color.warm_purple
                ),
                ContextCompat.getColor(
                    context,
                    R.color.mid_blue
                )
            )

            val result = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                bitmap.config
            ) //This creates the image to be used by Instagram
            val canvas = Canvas(result)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            val backgroundBounds = Rect()

            // backgroundBounds is never filled, so its width and height are zero. That makes x the
            // horizontal center and puts y 280 pixels above the vertical center, e.g. 540 and 680
            // for a 1080 by 1920 image.
            val x = (bitmap.width - backgroundBounds.width()) / 2f
            val y = (bitmap.height + backgroundBounds.height()) / 2f - 280

            val paint = Paint()
            paint.typeface = ResourcesCompat.getFont(context, R.font.gothamrnd_bold)

            // A hashtag of 15 characters or fewer gets 72, and one of 16 or more gets 56.
            paint.textSize = if (hashtag.length <= 15) 72f else 56f
            paint.isAntiAlias = true

            paint.textAlign = Paint.Align.CENTER
            // With centered text, x is the text's middle, so this gradient runs from the text's
            // left edge to its right edge, and CLAMP keeps the end colors beyond them. Typeface
            // and size are set first so that measureText matches the drawn text.
            paint.shader = LinearGradient(
                (x - paint.measureText(hashtag) / 2),
                0f,
                (x + paint.measureText(hashtag) / 2),
                0f,
                instaColorArray,
                null,
                Shader.TileMode.CLAMP
            )

            val fm = Paint.FontMetrics();
            paint.getFontMetrics(fm)

            val textBound = Rect()
            paint.getTextBounds(hashtag, 0, hashtag.length, textBound)

            val backgroundPaint = Paint()
            backgroundPaint.color = Color.WHITE

            val horizontalPadding = 74
            val verticalPadding = 20

            // The badge reaches horizontalPadding plus half the text width on each side of x.
            // Vertically it spans the font's top to bottom around the baseline plus
            // verticalPadding, with 45 pixel corners.
            canvas.drawRoundRect(
                x - (horizontalPadding + textBound.right / 2).toFloat(),
                (y - (fm.ascent + fm.descent) / 2) + fm.top - verticalPadding,
                x + (horizontalPadding + textBound.right / 2).toFloat(),
                y - (fm.ascent + fm.descent) / 2 + fm.bottom + verticalPadding,
                45f,
                45f,
                backgroundPaint
            )


            // Since ascent is negative, subtracting (ascent + descent) / 2 centers the glyphs on
            // y; with ascent -60 and descent 15 the baseline falls 22.5 below y. The text is drawn
            // after the badge so it stays on top.
            canvas.drawText(hashtag, x, y - (fm.ascent + fm.descent) / 2, paint)

            return result
        }


        fun shareToInstagramStory(context: Context, hashtag: String) {
            // The same file is overwritten on every share.
            val backgroundImage = File(context.filesDir, "background_igm_instagram_story.png")
            FileOutputStream(backgroundImage).use { out ->
                val bgBackground = context.assets.open("background_igm_instagram_story.png").use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
                drawShareImage(bgBackground, context, hashtag).compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            val contentUri = FileProvider.getUriForFile(context, "it.homobile.ho.provider", backgroundImage)

            val appName = context.packageName
            val intent = Intent()
            intent.action = "com.instagram.share.ADD_TO_STORY"
            intent.putExtra("source_application", appName)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "image/*")
            context.grantUriPermission(
                "com.instagram.android",
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )


            // If no app handles the action, nothing starts and the caller gets no signal.
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent)
            }
        }

    }
}
