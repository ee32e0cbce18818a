package prefs

import app.common.KeyValueStore
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean setting in MMKV under [key], or under the property's name when no key is given. */
class BoolPref(
    private val key: String? = null,
    private val default: Boolean = false,
    private val kv: MMKV? = null
) : ReadWriteProperty<Any, Boolean> {
    constructor(kv: MMKV) : this(null, false, kv)

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        (kv ?: KeyValueStore.accessor.mmkv).decodeBool(key ?: property.name, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        KeyValueStore.accessor.store.putWith(key ?: property.name, value, kv ?: KeyValueStore.accessor.mmkv)
    }
}
