package app.image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 抽象：把 [data] 解码成缩放后的 Bitmap
 */
abstract class BitmapDecoder {

    /**
     * 解码
     * @param data 解码目标（比如 [String] path 或 [ByteArray]）
     * @param targetWidth 缩放目标的水平像素
     * @param targetHeight 缩放目标的垂直像素
     * @return 缩放后的 Bitmap 或 null
     *
     */
    open fun decodeSampled(data: Any, targetWidth: Int, targetHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds =
            targetWidth > 0 && targetHeight > 0
        options.inPreferredConfig = Bitmap.Config.RGB_565

        val bitmap = decode(data, options)

        if (!options.inJustDecodeBounds) {
            return bitmap
        }

        val (height, width) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (targetHeight > 0 && targetWidth > 0 &&
            (height > targetHeight || width > targetWidth)
        ) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // width and height larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= targetHeight &&
                (halfWidth / inSampleSize) >= targetWidth
            ) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false

        return decode(data, options)
    }

    abstract fun decode(data: Any, options: BitmapFactory.Options): Bitmap?
}
