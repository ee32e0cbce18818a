/*
 * Describes one media folder with its cover and media list, plus a selection flag that starts
 * false.
 */
package com.ellevan.destiny.databean.mediapicker

class MediaFolder(
    //文件夹id
    var folderId: Int,
    //文件夹名称
    var folderName: String,
    //封面
    var folderCover: String,
    //文件夹中的媒体数据
    var mediaInfoList: ArrayList<MediaInfo>
) {
    //是否选中
    var isCheck: Boolean = false
}
