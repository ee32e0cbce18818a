/*
 * Reads one MediaStore table, images or videos by type, into MediaInfo records, groups them into
 * folders and hands the list to the callback. The companion functions also serve MediaQueryTask,
 * which merges both tables.
 */
package picker

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.mediapicker.MediaFolder
import com.ellevan.destiny.databean.mediapicker.MediaInfo
import app.core.AppUtils

/**
 * 扫描系统媒体库，按所在文件夹分组；type 0（或缺省）为图片，1 为视频。
 * 第一个文件夹收录全部媒体。
 */
class MediaScanTask @JvmOverloads constructor(
    private val activity: Activity,
    private val callback: FolderScanCallback,
    private val type: Int = 0
) : Runnable {

    override fun run() {
        // Any type other than 1 scans images.
        val uri = if (type == 1) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        callback.onFoldersLoaded(groupByFolder(scan(activity, uri)))
    }

    companion object {
        /** 读取一个媒体库表中的所有媒体，按时间倒序 */
        fun scan(activity: Activity, uri: Uri): List<MediaInfo> {
            val list = ArrayList<MediaInfo>()
            // Sorting by DATE_ADDED descending in the query keeps every folder below newest first;
            // a null cursor yields an empty list.
            val cursor = activity.contentResolver.query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")
                ?: return list
            cursor.use {
                while (it.moveToNext()) {
                    val info = MediaInfo()
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent, which aborts the whole scan.
                    info.path = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    info.mime = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                    info.folderId = it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))
                    info.folderName = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                    info.size = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                    info.dateToken = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED))
                    list.add(info)
                }
            }
            return list
        }

        fun groupByFolder(media: List<MediaInfo>): List<MediaFolder> {
            if (media.isEmpty()) return emptyList()
            // The all-media folder gets id -1 and uses the first, newest item as its cover.
            val all = MediaFolder(-1, AppUtils.getStringRes(R.string.album_up), media[0].path ?: "", ArrayList(media))
            // groupBy keeps first-seen order and item order, e.g. a(f1), b(f2), c(f1) gives
            // all[a,b,c], f1[a,c], f2[b]; a null folderId groups under 0.
            val folders = media.groupBy { it.folderId ?: 0 }.map { (id, items) ->
                MediaFolder(id, items[0].folderName ?: "", items[0].path ?: "", ArrayList(items))
            }
            return listOf(all) + folders
        }
    }
}
