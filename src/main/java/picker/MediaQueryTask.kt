/*
 * Runs the image and video scans back to back and reports their grouped folders.
 */
package picker

import android.app.Activity
import android.provider.MediaStore

/** 扫描系统媒体库中的图片和视频，按时间倒序、按文件夹分组 */
class MediaQueryTask(private val activity: Activity, private val callback: FolderScanCallback) : Runnable {
    override fun run() {
        val media = MediaScanTask.scan(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) +
            MediaScanTask.scan(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        // Each scan is sorted on its own, so the merged list is sorted again by dateToken, newest
        // first, before grouping.
        callback.onFoldersLoaded(MediaScanTask.groupByFolder(media.sortedByDescending { it.dateToken }))
    }
}
