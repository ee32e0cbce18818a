/*
 * Shows the album folders as a full-width popup list backed by MediaFolderAdapter and forwards
 * folder picks to the listener given at construction. bindPickConfig only stores the config for
 * later reading.
 */
package picker

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.databean.mediapicker.MediaFolder
import com.ellevan.destiny.databean.mediapicker.PickConfigModel
import com.ellevan.destiny.ui.mediapicker.MediaFolderAdapter

/** 相册文件夹列表的弹窗；选中文件夹时通知 listener */
class FolderPopupWindow(
    activity: Activity,
    folders: List<MediaFolder>,
    listener: MediaFolderAdapter.FolderChangeListener
) : PopupWindow(activity) {
    val adapter = MediaFolderAdapter(activity, folders)

    /** 本弹窗服务的选择配置 */
    var pickConfig: PickConfigModel? = null
        private set

    init {
        adapter.setOnImageFolderChangeListener(listener)
        // The list is built in code as the popup's only content: a vertical RecyclerView over
        // adapter.
        contentView = RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key input, such as back, while it is shown.
        isFocusable = true
        isOutsideTouchable = true
    }

    fun bindPickConfig(config: PickConfigModel) {
        pickConfig = config
    }
}
