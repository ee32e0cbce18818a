package app.settings

/**
 * Release build validation check.
 */
object ReleaseCheck {

    /**
     * Release builds have nothing to check.
     */
    @JvmStatic
    fun checkRelease() {
    }
}
