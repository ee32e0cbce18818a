package com.ellevan.destiny.service

import android.content.Context
import app.api.RequestLauncher
import app.api.request.AccountPollingErrorForwarder
import app.api.request.AccountPollingFetcher
import app.common2.PeriodicTask
import app.env.UserAccountManager
import polling.AccountPollingHandler

/** Polls the account (unread messages, the task red dot, the currency) while the app runs. */
object AccountPollingService {
    private const val INTERVAL_MILLIS = 30_000L
    private var timer: PeriodicTask? = null

    /** Polls now, and from then on every half minute. */
    @JvmStatic
    fun start(context: Context) {
        val running = timer
        if (running != null) {
            poll()
            return
        }
        timer = object : PeriodicTask(INTERVAL_MILLIS) {
            override fun onTicked() {
                poll()
            }
        }.also { it.start() }
    }

    private fun poll() {
        if (UserAccountManager.isLoggedIn()) {
            RequestLauncher.launchRequest(AccountPollingFetcher(AccountPollingHandler), AccountPollingErrorForwarder(null))
        }
    }
}
