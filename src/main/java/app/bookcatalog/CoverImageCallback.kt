/*
 * Handles the result of a cover image load for a BlurredCoverViewHolder. It shows the loaded
 * drawable in ivCover at once, then hands a blur job to RequestLauncher through IoBlockRunner, and
 * coverCallback receives the job's result. The job crops the bitmap to the left image's aspect
 * ratio, makes a mutable copy and runs a RenderScript blur of radius 16 over it. The blurred
 * bitmap, or the original drawable if the job fails, is applied only while the holder still sits
 * at the adapter position it had when the load finished.
 */
package app.bookcatalog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.api.ErrorCallbackWrapper
import app.api.IoBlockRunner
import app.api.RequestLauncher
import com.ellevan.destiny.http.ApiException

/**
 * Cover image callback
 */
class CoverImageCallback(private val holder: BlurredCoverViewHolder) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        //Set the right part directly
        holder.itemBinding.ivCover.setImageDrawable(drawable)
        // the row this cover was loaded for; a recycled row takes no late result
        val position = holder.bindingAdapterPosition

        // Requires drawable to be a BitmapDrawable. Crop example: a bitmap 600 px wide and a left
        // image of 300×200 px give a ratio of 2 and a targetHeight of 400, so rows 0 to 399 are
        // kept.
        val blurCallback: () -> Bitmap? = {
            //Make a background blur
            val bitmap = (drawable as BitmapDrawable).bitmap
            val itemHeight = holder.itemBinding.leftAvatarImage.height.toFloat()
            val imageRatio = bitmap.width.toFloat()/holder.itemBinding.leftAvatarImage.width
            val targetHeight = imageRatio * itemHeight
            val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, targetHeight.toInt())

            val blurredBitmap = if (croppedBitmap == null || croppedBitmap.width == 0 || croppedBitmap.height == 0) {
                null
            } else {
                val outWidth = croppedBitmap.width
                val outHeight = croppedBitmap.height

                // A factor of 1 makes the matrix and canvas scaling leave the size unchanged.
                val scaleFactor = 1f

                val scaleMatrix = Matrix()
                scaleMatrix.setScale(1 / scaleFactor, 1 / scaleFactor)

                val scaledBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.width, croppedBitmap.height, scaleMatrix, true)
                val scaledPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                val canvas = Canvas()
                val hsv = 0
                val filter = PorterDuffColorFilter(hsv, PorterDuff.Mode.SRC_ATOP)
                scaledPaint.colorFilter = filter
                canvas.scale(1 / scaleFactor, 1 / scaleFactor)
                canvas.drawBitmap(scaledBitmap, 0f, 0f, scaledPaint)
                // The copy is mutable so the blurred allocation can be copied back into it.
                val returnBitmap = scaledBitmap.copy(scaledBitmap.config!!, true)

                //Blur the copy in place with RenderScript
                var renderScript: RenderScript? = null
                try {
                    renderScript = RenderScript.create(com.blankj.utilcode.util.Utils.getApp())
                    renderScript.setMessageHandler(RenderScript.RSMessageHandler())
                    val input = Allocation.createFromBitmap(renderScript, returnBitmap,
                        Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                    // The output has the same type as the input, so copyTo fits returnBitmap
                    // exactly.
                    val output = Allocation.createTyped(renderScript, input.type)
                    val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                    blurScript.setInput(input)
                    blurScript.setRadius(16f)
                    blurScript.forEach(output)
                    output.copyTo(returnBitmap)
                } finally {
                    // The RenderScript context is destroyed even when allocation or blurring
                    // throws.
                    renderScript?.destroy()
                }
                returnBitmap
            }
            blurredBitmap
        }

        // The result arrives as Any? and is cast to Bitmap?. A null result from an empty crop is
        // passed through as is.
        val coverCallback: (Any?) -> Unit =  { bitmap ->
            if (holder.bindingAdapterPosition == position) holder.itemBinding.leftAvatarImage.setImageBitmap(bitmap as Bitmap?)
        }
        // On failure, the unblurred drawable is shown instead.
        val errorCallback: (ApiException) -> Unit = { _ ->
            if (holder.bindingAdapterPosition == position) holder.itemBinding.leftAvatarImage.setImageDrawable(drawable)
        }
        RequestLauncher.launch(IoBlockRunner(coverCallback, blurCallback),
            errorCallback =  ErrorCallbackWrapper(errorCallback))
    }




}
