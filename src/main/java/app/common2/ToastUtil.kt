/*
 * Shows short toasts from either a string resource id or a text. Both static entry points delegate
 * to one shared ToastHelper, which uses the App instance as the context.
 */
package app.common2

import android.annotation.SuppressLint
import android.widget.Toast
import app.core.AppUtils
import com.ellevan.destiny.App

object ToastUtil {
    val helper = ToastHelper()

    @JvmStatic
    fun showResId(i:Int){
        helper.showResId(i)
    }

    @JvmStatic
    @SuppressLint("ShowToast")
    fun showMessage(message:String?){
        helper.showMessage(message)
    }

    class ToastHelper {
        fun showResId(i:Int){
            // Looks up the text for the resource id, then shows it through showMessage.
            showMessage(AppUtils.getStringRes(i))
        }
        @SuppressLint("ShowToast")
        fun showMessage(message:String?){
            // Any exception while building or showing the toast is caught, and no toast appears.
            try {
                Toast.makeText(App.instance, message, Toast.LENGTH_SHORT)?.show()
            } catch (e: Exception) {
                e.message
            }
        }
    }
}
