package app.settings

import app.common.KeyValueStore
import app.env.UserAccountManager
import prefs.BoolPref
import prefs.IntPref
import prefs.LongPref
import prefs.StringPref

/**
 * Typed MMKV-backed settings using preference property delegates.
 */
object MmkvSettings {

    // App / engine metadata
    private var loginType by IntPref(UserAccountManager.getMmkv())
    private var systemMsgUnreadCount by IntPref("SYSTEM_MSG_UNREAD_COUNT", 0)
    private var taskUnDone  by BoolPref("KEY_TASK_UNDONE")
    private var cocosGameResJson  by StringPref("COCOS_GAME_RESOURCE", "")
    private var cocosEngineVersion by StringPref("COCOS_ENGINE_VERSION", null)
    private var installReferrer by StringPref("KEY_INSTALL_REFERRER", null)
    private var slowApiTime by LongPref("KEY_SLOW_API_TIME", 2000L)
    private var slowImageTime by LongPref("KEY_SLOW_IMAGE_TIME", 10000L)
    private var slowDownloadTime  by LongPref("KEY_SLOW_DOWNLOAD_TIME", 100000L)
    private var needClearWebCache  by BoolPref("NEED_CLEAR_WEB_CACHE")
    private var keyBoardHeight  by IntPref("KEY_BOARD_HEIGHT", 0)
    private var notificationCommand by StringPref("NOTIFICATION_COMMAND", "")

    // 书籍章节 — dynamically constructed
    fun getChaptersJson(bookId: Int): String =
        KeyValueStore.accessor.getStore().getString("BOOK_CHAPTERS_$bookId", "", KeyValueStore.getMmkv())

    // Book version tracking — dynamically constructed
    fun getBookVersion(bookId: Int, chapter: Int): String? =
        KeyValueStore.accessor.getStore().getString("BOOK_VERSION_${bookId}_${chapter}", null, KeyValueStore.getMmkv())

    // Getters
    fun getInstallReferrer2(): String? = installReferrer
    fun getLoginType2(): Int = loginType
    fun getSystemMsgUnreadCount2(): Int = systemMsgUnreadCount
    fun isTaskUnDone(): Boolean = taskUnDone

    // Setters
    fun setLoginType(value: Int) { loginType = value }
    fun setBookVersion(bookId: Int, chapter: Int, version: String) {
        val key = "BOOK_VERSION_${bookId}_${chapter}"
        KeyValueStore.accessor.getStore().put(key, version)
    }
    fun setNotificationCommand(value: String?) { notificationCommand = value }
}
