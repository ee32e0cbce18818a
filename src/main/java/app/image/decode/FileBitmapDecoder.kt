/*
 * Decodes the file at a String path into a Bitmap; any other data type fails the cast with
 * ClassCastException.
 */
package app.image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Bitmap 解码实现：从本地文件的 path 解码
 */
object FileBitmapDecoder : BitmapDecoder() {
    override fun decode(data: Any, options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data as String, options)
    }
}
