/*
 * Keeps a nullable String setting under its fixed key, ignoring the property's name, in kv or else
 * the shared MMKV store.
 */
package prefs

import app.common.KeyValueStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String setting in MMKV under [key]; null removes it. */
class StringPref(
    private val key: String,
    private val default: String?,
    private val kv: MMKV? = null
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        (kv ?: KeyValueStore.accessor.mmkv).decodeString(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        val store = kv ?: KeyValueStore.accessor.mmkv
        // Removing the key on null makes the next read return default rather than null.
        if (value == null) store.removeValueForKey(key) else store.encode(key, value)
    }
}
