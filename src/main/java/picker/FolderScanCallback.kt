/*
 * Receives the folder list built by a media scan; the list is empty when nothing was found.
 */
package picker

import com.ellevan.destiny.databean.mediapicker.MediaFolder

/** 相册扫描完成：第一个文件夹是“全部” */
interface FolderScanCallback {
    fun onFoldersLoaded(folderList: List<MediaFolder>)
}
