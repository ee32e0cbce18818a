/*
 * An Int setting; the MMKV-only constructor keys it by property name in that store.
 */
package prefs

import com.tencent.mmkv.MMKV

class IntPref(key: String? = null, default: Int = 0, kv: MMKV? = null) :
    MmkvPref<Int>(key, default, kv, MMKV::decodeInt) {
    constructor(kv: MMKV) : this(null, 0, kv)
}
