/*
 * Passes an error message on to an optional handler, doing nothing when it is null.
 */
package purchase

class ErrorForwarder(
    private val fail: ((String) -> Unit)?,
) : (String) -> Unit
{
    override fun invoke(it: String) {
        fail?.invoke(it)
    }
}
