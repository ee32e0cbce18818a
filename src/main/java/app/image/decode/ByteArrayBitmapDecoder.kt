/*
 * Decodes a whole byte array into a Bitmap with the given options; data must be a ByteArray, or
 * the cast throws.
 */
package app.image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Bitmap 解码实现：从 [ByteArray] 解码
 */
object ByteArrayBitmapDecoder : BitmapDecoder() {
    override fun decode(data: Any, options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data as ByteArray, 0, data.size, options)
    }
}
