package prefs

import app.common.KeyValueStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long setting in MMKV under [key], or under the property's name when no key is given. */
class LongPref(
    private val key: String? = null,
    private val default: Long = 0L,
    private val kv: MMKV? = null
) : ReadWriteProperty<Any, Long> {
    constructor(kv: MMKV) : this(null, 0L, kv)

    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        (kv ?: KeyValueStore.accessor.mmkv).decodeLong(key ?: property.name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        KeyValueStore.accessor.store.putWith(key ?: property.name, value, kv ?: KeyValueStore.accessor.mmkv)
    }
}
