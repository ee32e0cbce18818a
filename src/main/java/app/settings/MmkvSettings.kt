/*
 * Holds typed app settings as properties, each read and written through a preference delegate
 * bound to a fixed key and default. Per-book chapter lists and versions get their keys built from
 * ids at call time and go straight through the shared key-value store.
 */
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
    var loginType by IntPref(UserAccountManager.mmkv)
    var systemMsgUnreadCount by IntPref("SYSTEM_MSG_UNREAD_COUNT", 0)
    var taskUnDone by BoolPref("KEY_TASK_UNDONE")
    var cocosGameResJson by StringPref("COCOS_GAME_RESOURCE", "")
    /**
     * These two default to null rather than an empty string, so an unset value stays distinct from
     * an empty one.
     */
    var cocosEngineVersion by StringPref("COCOS_ENGINE_VERSION", null)
    var installReferrer by StringPref("KEY_INSTALL_REFERRER", null)
    var slowApiTime by LongPref("KEY_SLOW_API_TIME", 2000L)
    var slowImageTime by LongPref("KEY_SLOW_IMAGE_TIME", 10000L)
    var slowDownloadTime by LongPref("KEY_SLOW_DOWNLOAD_TIME", 100000L)
    var needClearWebCache by BoolPref("NEED_CLEAR_WEB_CACHE")
    var keyBoardHeight by IntPref("KEY_BOARD_HEIGHT", 0)
    var notificationCommand by StringPref("NOTIFICATION_COMMAND", "")

    // 书籍章节 — dynamically constructed
    fun getChaptersJson(bookId: Int): String =
        KeyValueStore.accessor.store.getString("BOOK_CHAPTERS_$bookId", "", KeyValueStore.accessor.mmkv) ?: ""

    // Book version tracking — dynamically constructed
    fun getBookVersion(bookId: Int, chapter: Int): String? =
        KeyValueStore.accessor.store.getString("BOOK_VERSION_${bookId}_${chapter}", null, KeyValueStore.accessor.mmkv)

    // Getters
    fun isTaskUnDone(): Boolean = taskUnDone

    // Setters
    fun setBookVersion(bookId: Int, chapter: Int, version: String) {
        // This key must match the format getBookVersion reads; for example, book 7, chapter 3
        // gives BOOK_VERSION_7_3.
        val key = "BOOK_VERSION_${bookId}_${chapter}"
        KeyValueStore.accessor.store.put(key, version)
    }
}
