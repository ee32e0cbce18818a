package listener

/** The start and the end of a piece of work, for who wants to know. */
interface SimpleListener {
    fun onStart()

    fun onComplete()
}
