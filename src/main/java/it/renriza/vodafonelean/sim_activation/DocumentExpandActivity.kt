/*
 * Shows a document photo full-screen from a JPEG stored in the app's internal files directory.
 * launch passes only the base name in the "DOC_IMAGE" extra, and initViews appends ".jpg", reads
 * and decodes the file, then hands the bitmap to showRotatedBitmap. That method rotates the image
 * by 90 degrees and scales it to the screen width. The back button and the system back both call
 * finish.
 */
package it.renriza.vodafonelean.sim_activation

import com.jakewharton.rxbinding2.view.RxView
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.ViewGroup


import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseActivity
import it.renriza.vodafonelean.binding.OffshelfDocumentExpandBinding

import java.io.File
import java.util.concurrent.TimeUnit

class DocumentExpandActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, filename: String) {
            val intent = Intent(context, DocumentExpandActivity::class.java)
            // Pass the name without an extension, because initViews appends ".jpg".
            intent.putExtra("DOC_IMAGE", filename)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: OffshelfDocumentExpandBinding
    private lateinit var docBmp: Bitmap


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = OffshelfDocumentExpandBinding.inflate(layoutInflater)
        // getRootContainer and initViews both read binding, which is assigned only here.
        setContentView(binding.root)
    }


    override fun isSideMenuEnabled() = false

    override fun getRootContainer(): ViewGroup = binding.root

    override fun initViews() {
        RxView.clicks(binding.backButton)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(::onCloseOnClick)

        // Plays the fast slide-from-left entry while the previous screen stays still.
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move)

        val docImage = intent?.getStringExtra("DOC_IMAGE")
        // A missing extra becomes the literal text "null", giving "null.jpg".
        val filename = "$docImage.jpg"

        val file = File(filesDir, filename)

        // readBytes throws if the file is absent; there is no fallback image.
        docBmp = BitmapFactory.decodeByteArray(file.readBytes(), 0, file.readBytes().size)

        showRotatedBitmap(docBmp)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    private fun onCloseOnClick(v: Any) {
        closeActivity()
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Height keeps the aspect ratio after rotation. For example, a 1000x800 image becomes
     * 800x1000; on a 1080 px wide screen the height is 1000*1080/800 = 1350, and integer division
     * truncates any fraction.
     */
    fun showRotatedBitmap(bitmap: Bitmap) {
        val matrix = Matrix().apply { postRotate(90f) }
        val rotatedImage = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        val screenWidth = resources.displayMetrics.widthPixels
        val scaledBitmap = Bitmap.createScaledBitmap(
            rotatedImage,
            screenWidth,
            (rotatedImage.height * screenWidth) / rotatedImage.width,
            true
        )

        binding.documentImage.setImageBitmap(scaledBitmap)
    }
}
