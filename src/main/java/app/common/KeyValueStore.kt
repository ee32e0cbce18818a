/*
 * Wraps MMKV key-value storage: a lazily created default MMKV instance serves the static helpers
 * and put, while other methods take an explicit MMKV. Primitive values and byte arrays are stored
 * natively, and any other object is stored as a Gson JSON string that getObject parses back. Extra
 * MMKV instances are cached per ID.
 */
package app.common

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.HashMap

class KeyValueStore {
    companion object {
        val accessor = Accessor()

        private val mmkvLazy = lazy {
            MMKV.defaultMMKV()
        }

        private val storeLazy = lazy {
            KeyValueStore()
        }

        /**
         * Reads from the default MMKV instance, returning false when the key is absent.
         */
        @JvmStatic
        fun getBoolean(kv: KeyValueStore, key: String): Boolean {
            return accessor.mmkv.decodeBool(key, false)
        }

        @JvmStatic
        fun getLong(kv: KeyValueStore, key: String, defaultValue: Long): Long {
            return accessor.mmkv.decodeLong(key, defaultValue)
        }

        @JvmStatic
        fun remove(kv: KeyValueStore, key: String) {
            kv.removeKey(key, accessor.mmkv)
        }
    }

    var otherMmkvs = HashMap<String, MMKV>()
    fun <T> getObject(key: String, classZ: Class<T>, kv: MMKV): T? {
        // The "" default makes a missing key and an empty stored string both yield null.
        val string = kv.decodeString(key, "")
        return if (TextUtils.isEmpty(string)) {
            null
        } else Gson().fromJson<T>(string, classZ)
    }

    fun putWith(key: String, any: Any, kv: MMKV) {
        if (any is String) {
            kv.encode(key, any)
        } else if (any is Int) {
            kv.encode(key, any)
        } else if (any is Boolean) {
            kv.encode(key, any)
        } else if (any is Float) {
            kv.encode(key, any)
        } else if (any is Long) {
            kv.encode(key, any)
        } else if (any is Double) {
            kv.encode(key, any)
        } else if (any is ByteArray) {
            kv.encode(key, any)
        } else {
            // Any type not matched above, such as a data class or a list, becomes a JSON string,
            // so it must be read back with getObject rather than getString.
            kv.encode(key, Gson().toJson(any))
        }
    }

    /**
     * Reuses the cached instance for an ID and opens and stores one only on the first request, so
     * repeated calls with "a" return the same MMKV.
     */
    fun getMmkvById(logicId: String): MMKV {
        val mmkv = otherMmkvs[logicId] ?: MMKV.mmkvWithID(logicId)
        otherMmkvs[logicId] = mmkv
        return otherMmkvs[logicId]!!
    }

    fun getString(key: String, defValue: String?, kv: MMKV): String? = kv.decodeString(key, defValue)

    fun put(key: String, any: Any) {
        putWith(key, any, accessor.mmkv)
    }

    fun removeKey(key: String, kv: MMKV) {
        kv.removeValueForKey(key)
    }

    fun clearAll(kv: MMKV) {
        kv.clearAll()
    }

    /**
     * Both properties resolve lazy values on first access, so the default MMKV is opened only when
     * first used.
     */
    class Accessor {
        val store: KeyValueStore
            get() = storeLazy.value

        val mmkv: MMKV
            get() = mmkvLazy.value
    }
}
