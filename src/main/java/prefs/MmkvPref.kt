package prefs

import app.common.KeyValueStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A setting in MMKV under [key], or under the property's name when no key is given. */
open class MmkvPref<T : Any>(
    private val key: String?,
    private val default: T,
    private val kv: MMKV?,
    private val read: MMKV.(String, T) -> T
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        (kv ?: KeyValueStore.accessor.mmkv).read(key ?: property.name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        KeyValueStore.accessor.store.putWith(key ?: property.name, value, kv ?: KeyValueStore.accessor.mmkv)
    }
}
