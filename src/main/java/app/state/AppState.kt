/*
 * Holds process-wide mutable state: one shared AppUtils instance and an enabled flag.
 */
package app.state

import app.core.AppUtils

object AppState {
    @JvmField
    var sharedConfig = AppUtils()

    @JvmField
    var enabled = false
}
