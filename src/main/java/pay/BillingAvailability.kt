/*
 * Reports whether Google Play services are usable here; only a SUCCESS status counts, any other
 * status means unavailable.
 */
package pay

import com.ellevan.destiny.App
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Google Play 服务是否可用 (支付的前提) */
object BillingAvailability {
    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance) == ConnectionResult.SUCCESS
}
