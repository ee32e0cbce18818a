/*
 * Sets the app's Glide disk cache to a glideCache folder inside the app cache directory.
 */
package com.ellevan.destiny

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import java.io.File

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheDir = context.cacheDir.path + File.separator + "glideCache"
        // 200 * 1024 * 1024 = 209,715,200 bytes; the product fits in Int before widening.
        builder.setDiskCache(DiskLruCacheFactory(diskCacheDir, (200 * 1024 * 1024).toLong()))
        super.applyOptions(context, builder)
    }

}
