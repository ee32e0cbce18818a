/*
 * Keeps the signed-in user's account, uid, token, name, currency list and register time in a
 * separate MMKV store that opens the first time mmkv is read. saveUserAccount writes all of these
 * from one UserAccount, and the getters read them back. Currency amounts are picked from the
 * stored list by prop_id. refreshUserAccount fetches a new currency response, and
 * UserCurrencySaver overwrites the stored list and posts a UserCurrencyChangeEvent so observers
 * can re-read the amounts.
 */
package app.env

import android.text.TextUtils
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.UserCurrencyTask
import app.common.KeyValueStore
import app.settings.MmkvSettings
import com.blankj.utilcode.util.TimeUtils
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.UserCurrencyResponse
import com.ellevan.destiny.databean.UserPropCurrency
import com.ellevan.destiny.databean.event.UserCurrencyChangeEvent
import com.ellevan.destiny.utils.FlowBus
import com.tencent.mmkv.MMKV

object UserAccountManager {

    @Volatile
    var cachedFlag = false

    /**
     * The store is opened only when mmkv is first read; Kotlin's default lazy is synchronized, so
     * concurrent first reads get the same instance.
     */
    private val mmkvLazy = lazy(UserMmkvFactory)

    val mmkv: MMKV
        get() = mmkvLazy.value

    @JvmStatic
    fun getToken() = KeyValueStore.accessor.store.getString("KEY_USER_TOKEN", "", mmkv)!!

    @JvmStatic
    fun getUid() = KeyValueStore.accessor.store.getString("KEY_USER_UID", "", mmkv)!!

    @JvmStatic
    fun getUserAccount(): UserAccount? {
        return KeyValueStore.accessor.store.getObject("KEY_USER_ACCOUNT", UserAccount::class.java,
            mmkv
        )
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        val uid = getUid()
        val token = getToken()
        // Both uid and token must be non-empty, so an account saved without a uid counts as logged
        // out even if a token remains.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)
    }

    @JvmStatic
    fun saveUserAccount(userAccount: UserAccount) {
        val tempUserAccount = getUserAccount()
        KeyValueStore.accessor.store.putWith("KEY_USER_ACCOUNT", userAccount,
            mmkv
        )
        // A missing account stores an empty uid, which makes isLoggedIn return false afterwards.
        KeyValueStore.accessor.store.putWith("KEY_USER_UID", userAccount.account?.uid ?: "",
            mmkv
        )
        // the stored token is only replaced when a new one is present
        if (!userAccount.token.isNullOrEmpty()) {
            KeyValueStore.accessor.store.putWith("KEY_USER_TOKEN", userAccount.token ?: "",
                mmkv
            )
        }
        KeyValueStore.accessor.store.putWith("KEY_USER_NAME", userAccount.account?.user_name ?: "",
            mmkv
        )

        KeyValueStore.accessor.store.putWith(
            "KEY_USER_CURRENCY",
            UserCurrencyResponse(userAccount.account?.user_prop_currency_list),
            mmkv
        )
        val registerTime = TimeUtils.string2Millis(userAccount.account?.register_time)
        // The uid was written above before this key is built, so the register time is stored under
        // the new user's uid prefix rather than the previous user's.
        KeyValueStore.accessor.store.putWith(getUid() + "KEY_USER_REGISTER_TIME", registerTime,
            mmkv
        )
    }

    @JvmStatic
    fun getRegisterTime(): Long {
        // Returns -1 when no register time has been saved for the current uid.
        return KeyValueStore.getLong(KeyValueStore.accessor.store, getUid() + "KEY_USER_REGISTER_TIME", -1)
    }

    fun isAppReady(): Boolean{
        return MmkvSettings.loginType != 0
    }

    @JvmStatic
    fun getUserCurrencyList(): List<UserPropCurrency>? {
        return KeyValueStore.accessor.store.getObject("KEY_USER_CURRENCY", UserCurrencyResponse::class.java,
            mmkv
        )?.user_prop_currency_list
    }

    @JvmStatic
    fun getGemAmount(): Long {
        // Returns 0 when no list is stored or no entry has prop_id 1; e.g. a list holding only
        // prop_id 2 with amount 50 gives 0 here and 50 from getCoinAmount.
        val userCurrency = getUserCurrencyList() ?: return 0
        val gem = userCurrency.find { it.prop_id == 1 }
        return gem?.amount ?: 0
    }

    @JvmStatic
    fun getCoinAmount(): Long {
        val userCurrency = getUserCurrencyList() ?: return 0
        val coin = userCurrency.find { it.prop_id == 2 }
        return coin?.amount ?: 0
    }

    @JvmStatic
    fun getPointAmount(): Long {
        val userCurrency = getUserCurrencyList() ?: return 0
        val coin = userCurrency.find { it.prop_id == 0 }
        return coin?.amount ?: 0
    }


    @JvmStatic
    fun refreshUserAccount() {
        val task = UserCurrencyTask(UserCurrencySaver)

        // Failures reach ErrorIgnorer, which drops them, so the stored currency list stays as it
        // was.
        RequestLauncher.launchRequest(
            block = task,
            onError = ApiErrorForwarder(ErrorIgnorer)
        )
    }

    private object ErrorIgnorer : (Exception) -> Unit {
        override fun invoke(it: Exception) {
        }
    }

    private object UserCurrencySaver : (UserCurrencyResponse?) -> Unit {
        override fun invoke(response: UserCurrencyResponse?) {
            if (response != null) {
                KeyValueStore.accessor.store.putWith("KEY_USER_CURRENCY", response,
                    mmkv
                )
            }
            // The event is posted even when the response is null, so listeners may re-read an
            // unchanged list.
            FlowBus.postEvent(UserCurrencyChangeEvent())
        }
    }

    private object UserMmkvFactory : () -> MMKV {
        override fun invoke(): MMKV {
            return KeyValueStore.accessor.store.getMmkvById("user.mmkv")
        }
    }
}
