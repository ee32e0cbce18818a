/*
 * Only the value 1 counts as success; any other value, such as 0 or -1, shows the failure toast.
 */
package handlers

import androidx.lifecycle.Observer
import app.core.AppUtils
import app.env.UserAccountManager
import com.ellevan.destiny.R

/** 设置页修改资料的结果：成功时刷新账户，失败时提示 */
object ResultObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value == 1) {
            UserAccountManager.refreshUserAccount()
        } else {
            AppUtils.showToastResId(R.string.action_fail)
        }
    }
}
