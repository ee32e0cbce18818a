/*
 * A Long setting read with decodeLong from the shared MMKV store, default 0.
 */
package prefs

import com.tencent.mmkv.MMKV

class LongPref(key: String? = null, default: Long = 0L) : MmkvPref<Long>(key, default, null, MMKV::decodeLong)
