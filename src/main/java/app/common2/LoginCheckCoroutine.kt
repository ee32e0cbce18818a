/*
 * Reads the Play install referrer after a five-second delay on the IO dispatcher, stores the raw
 * referrer and its utm_source value, and calls RequestLauncher.launchRequest when that source is
 * non-empty. invoke only delegates to the run extension on the given scope. Results arrive through
 * a listener callback after startConnection returns, and that callback closes the connection.
 */
package app.common2

import kotlinx.coroutines.CoroutineScope
import app.api.RequestLauncher
import app.common.KeyValueStore
import app.core.AppUtils
import app.settings.MmkvSettings
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.ellevan.destiny.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class LoginCheckCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.run()

    suspend fun CoroutineScope.run() {
        AppUtils.runInContext(Dispatchers.IO) {
            try {
                // Cancelling the scope during this wait throws CancellationException, which the
                // outer catch swallows like any other exception.
                delay(5000)
                // A null instance throws here, and the outer catch ends the whole check without
                // reporting it.
                val context = App.instance
                    ?: throw IllegalArgumentException("Please provide a valid Context.")

                val referrerClient: InstallReferrerClient
                try {
                    referrerClient = InstallReferrerClient.newBuilder(context).build()
                    referrerClient.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            kotlin.run {
                                // Only OK is handled; every other response code goes straight to
                                // endConnection.
                                when (responseCode) {
                                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                                        try {
                                            val response = referrerClient.installReferrer
                                            val referrerUrl = response.installReferrer
                                            val requestParams = AppUtils2.parseQuery(referrerUrl)
                                            requestParams.toString()
                                            // A missing utm_source stores null and clears any
                                            // earlier value. A non-String value throws and is
                                            // caught below.
                                            val deep_link_value = requestParams["utm_source"] as String?
                                            MmkvSettings.installReferrer = deep_link_value
                                            KeyValueStore.accessor.store.put("installReferrer", referrerUrl)
                                        } catch (e: java.lang.Exception) {
                                            e.toString()
                                        }

                                        // This reads the stored setting back, so if parsing
                                        // failed, a value saved earlier can still trigger the
                                        // request.
                                        val deal = MmkvSettings.installReferrer
                                        if (deal != null && deal.isNotEmpty())
                                            RequestLauncher.launchRequest({
                                            })
                                    }
                                }
                            }
                            referrerClient.endConnection()

                        }

                        // A disconnect is ignored, with no reconnect attempt.
                        override fun onInstallReferrerServiceDisconnected() {

                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        }
    }
}
