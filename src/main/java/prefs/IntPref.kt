package prefs

import app.common.KeyValueStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Int setting in MMKV under [key], or under the property's name when no key is given. */
class IntPref(
    private val key: String? = null,
    private val default: Int = 0,
    private val kv: MMKV? = null
) : ReadWriteProperty<Any, Int> {
    constructor(kv: MMKV) : this(null, 0, kv)

    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        (kv ?: KeyValueStore.accessor.mmkv).decodeInt(key ?: property.name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        KeyValueStore.accessor.store.putWith(key ?: property.name, value, kv ?: KeyValueStore.accessor.mmkv)
    }
}
