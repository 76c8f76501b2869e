/*
 * Gathers static helpers for styling text views, splitting prices, preparing photos for upload and
 * reading JSON responses. HTML is turned into spans, with list bullets swapped for
 * CircleBulletSpan and one optional phrase made clickable. Picked images are copied into app
 * storage, downsampled near 1024 px, turned upright from their EXIF orientation and rewritten as
 * JPEG before being wrapped as OkHttp multipart parts.
 */
package it.renriza.vodafonelean.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import androidx.exifinterface.media.ExifInterface
import it.homobile.ho.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class TextUtils2 {
    companion object {

        /**
         * Pairs the exact text to make clickable with the action to run when it is tapped.
         */
        data class SpannableLink(
            val link: String,
            val onClickAction: () -> Unit
        )
        class LinkClickableSpan(private val link: SpannableLink, private val context: Context) : ClickableSpan() {

            override fun onClick(view: View) {
                link.onClickAction()
            }

            /**
             * Keeps the superclass link styling, then replaces the color and switches to the
             * medium font.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(ContextCompat.getColor(context, R.color.ho_plus_conditions))
                val mediumFont =
                    ResourcesCompat.getFont(context, R.font.gothamrnd_medium)
                ds.setTypeface(mediumFont)
            }
        }






        /**
         * Uses the display density and truncates: at density 2.0, 8 dp gives 16 px; at 1.5, 3 dp
         * gives 4 px.
         */
        fun TextView.dpToPx(dp: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }
        /**
         * Returns NO_POSITION when the RecyclerView has no layout manager or findSnapView finds no view.
         */
        fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
            val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
            val view = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            return layoutManager.getPosition(view)
        }



        /**
         * Only a lowercase first character is title-cased, in the default locale; "apple" becomes
         * "Apple", and an empty or already capitalized string comes back unchanged.
         */
        fun capitalizeFirst(string: String): String {
            return if (string.isEmpty()) string else string.replaceFirstChar {
                when {
                    Character.isLowerCase(it) -> it.titlecase(Locale.getDefault())

                    else -> it.toString()
                }
            }
        }
        /**
         * Parses the HTML and replaces each BulletSpan it produced with a CircleBulletSpan over
         * the same range, with a 3 dp radius and an 8 dp gap, drawn in the paint's own color.
         */
        private fun buildBulletHtml(tv: TextView, htmlText: String) : SpannableStringBuilder{
            val spanned= Html.fromHtml(htmlText)
            val builder = SpannableStringBuilder(spanned)
            builder.getSpans(0,builder.length, BulletSpan::class.java).forEach {
                val start =builder.getSpanStart(it)
                val end = builder.getSpanEnd(it)
                // The old span is removed first so the item does not get two bullets and two
                // margins.
                builder.removeSpan(it)
                builder.setSpan(CircleBulletSpan( tv.dpToPx(3),tv.dpToPx(8)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return  builder

        }

        fun setHtml(tv : TextView, sourceHtml : String, shouldReplaceLineBreaks : Boolean) {
            tv.setHtmlText(sourceHtml, shouldReplaceLineBreaks)
        }

        fun setFormattedText(tv: TextView, sourceHtml: String, shouldReplaceLineBreaks: Boolean) = setHtml(tv, sourceHtml, shouldReplaceLineBreaks)

        fun TextView.setHtmlText(sourceHtml: String, shouldReplaceLineBreaks: Boolean = true) {
            var newText = sourceHtml


            if (shouldReplaceLineBreaks) {
                // Matches closing-style break tags with any spacing, such as "</br>" or "< / br
                // >", and rewrites them as "<br />".
                newText = newText.replace("<\\s*\\/\\s*br\\s*>".toRegex(), "<br />")
            }

            // The font is set only on API 23 and up; on older versions the view keeps its current
            // typeface.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val customFont = ResourcesCompat.getFont(context, R.font.gothamrnd_standard)
                typeface = customFont
            }
            val dump = Html.fromHtml(newText)
            text = dump
        }

        /**
         * Only the first occurrence of link.link in the rendered text, not in the HTML source,
         * becomes clickable. A null link, an empty string or text that is not found leaves plain
         * text with bullets.
         */
        fun TextView.setLinkedHtml(context: Context, html: String, link: SpannableLink?) {
            val textWithListStyle =   buildBulletHtml(this,html)
            link?.let {
                val index = textWithListStyle.indexOf(it.link)
                if ((index != -1) && (it.link.isNotEmpty())) {
                    val clickableSpan = LinkClickableSpan(it,context)
                    try {
                        textWithListStyle.setSpan(clickableSpan, index, index + it.link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }catch (e: Exception){
                        // An out-of-range span is skipped
                    }
                    // The movement method lets taps reach the ClickableSpan; without it, onClick
                    // is never called.
                    this.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            this.text = textWithListStyle

        }

        /**
         * Splits at the first dot: "12.99" gives "12", "0.50" gives "00", and a string with no dot
         * is returned whole.
         */
        fun getIntegerPart(price: String): String =
            if (price.substringBefore('.') == "0") "00"
            else price.substringBefore('.')

        /**
         * Returns everything after the first dot, so "12.99" gives "99". With no dot the whole
         * string is returned, e.g. "7" gives "7".
         */
        fun getDecimalPart(price: String): String =
            price.substringAfter('.')

        fun saveImageToFile(context: Context, uri: Uri, fileName: String): File? {
            val destinationFile = File(context.filesDir,"$fileName.jpg")
            // The raw bytes are copied before the try, so a failure here reaches the caller and
            // does not become null. The processed JPEG later overwrites this copy.
            context.contentResolver.openInputStream(uri).use { input ->
                FileOutputStream(destinationFile).use { output ->
                  input?.copyTo(output)
                }
            }

            return try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }

                val imageHeight = options.outHeight
                val imageWidth = options.outWidth
                val desiredSize = 1024

                var scaleFactor =  1
                // The factor is the longer side divided by 1024 in integer division: 4000 by 3000
                // gives 3, while any image under 2048 px on its long side gives 1, meaning no
                // downsampling.
                if (imageHeight > imageWidth) {
                    scaleFactor = imageHeight / desiredSize
                } else {
                    scaleFactor = imageWidth / desiredSize
                }
                val sampleOptions = BitmapFactory.Options()
                sampleOptions.inSampleSize = if (scaleFactor > 1) scaleFactor else 1

                // The stream is reopened for each read because each decode uses it up.
                val scaledBitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, sampleOptions) }

                val rotationDegrees = getExifRotation(context.contentResolver, uri)

                // Decoded pixels ignore EXIF orientation, so the bitmap is rotated to match; any
                // other value keeps it as decoded.
                val rotatedBitmap = when (rotationDegrees) {
                    90 -> TransformationUtils.rotateImage(scaledBitmap!!,90)
                    180 -> TransformationUtils.rotateImage(scaledBitmap!!,180)
                    270 -> TransformationUtils.rotateImage(scaledBitmap!!,270)
                    else -> scaledBitmap
                }

                val bitmapStream = ByteArrayOutputStream()
                rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream)

                FileOutputStream(destinationFile).use { outputStream ->
                    bitmapStream.use {
                        outputStream.write(it.toByteArray())
                    }
                }
                destinationFile

            } catch (e:Throwable) {
                Log.d("ERROR", "Error compressing file."+e)
                e.printStackTrace()
                // Any failure in decoding, rotating or writing ends here and returns null, which
                // createImagePart turns into an IOException.
                null
            }

        }
         /**
          * Colors the text with a fixed two-color gradient from the origin to (450 px, text size);
          * CLAMP keeps the end color past 450 px.
          */
         fun TextView.applyGradientText() {
            val gradient = intArrayOf(
                ViewStyleUtils.parseHexColor("#65177c"),
                ViewStyleUtils.parseHexColor("#1f59a8")

            )
            val textShader : Shader = LinearGradient(0f, 0f, 450F, paint.textSize,  gradient   , null, Shader.TileMode.CLAMP)
            paint.shader = textShader
        }

        fun applyGradient(textView : TextView, startColor: String, endColor : String) {
            val paint = textView.paint
            // The width comes from the text already in the view, so this must run after the text
            // is set. Color.parseColor throws IllegalArgumentException on a malformed color
            // string.
            val width = paint.measureText(textView.text.toString())
            val textShader: Shader = LinearGradient(
                0f, 0f, width, textView.textSize,
                intArrayOf(
                    Color.parseColor(startColor),
                    Color.parseColor(endColor)
                ), null, Shader.TileMode.REPEAT
            )
            textView.paint.shader = textShader
        }

        fun getExifRotation(contentResolver: ContentResolver, photoUri: Uri): Int {
            val imageInputStream = contentResolver.openInputStream(photoUri)
            // A stream that cannot be opened gives a null EXIF and so 0 degrees; a missing tag
            // defaults to 1, which also gives 0.
            val imageExif = imageInputStream?.use { ExifInterface(it) }
            val orientation = imageExif?.getAttributeInt("Orientation", 1)

            // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
            return when (orientation) {
                6 -> 90
                3 -> 180
                8 -> 270
                else -> 0
            }
        }

        /**
         * The form part is named fileName, and its filename is "<fileName>.jpg" from the saved
         * file. An image that can't be processed throws IOException.
         */
        fun createImagePart(context: Context, uri: Uri, fileName: String): MultipartBody.Part {
            val compressFile = saveImageToFile(context, uri, fileName) ?: throw IOException("Image $fileName can't be processed")
            val mFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), compressFile)
            return MultipartBody.Part.createFormData(fileName, compressFile.name, mFile)
        }

        fun extractJsonField(body : String, isDashboard : Boolean) : String{
            // All backslashes are stripped first, so escaped input such as {\"history\":[1]}
            // parses, and "history" then yields "[1]". A missing key or invalid JSON throws
            // JSONException.
            val correctBody = body.replace("\\","")
            if(isDashboard) { return  JSONObject(correctBody).get("dashboard").toString()}
            else { return JSONObject(correctBody).get("history").toString()}
        }

        /**
         * Wraps the string as a text/plain request body for a multipart form field.
         */
        fun createTextPart(text: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), text)



    }
}
