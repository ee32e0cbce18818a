/*
 * A Boolean setting read with decodeBool from the shared MMKV store, default false.
 */
package prefs

import com.tencent.mmkv.MMKV

class BoolPref(key: String? = null, default: Boolean = false) : MmkvPref<Boolean>(key, default, null, MMKV::decodeBool)
