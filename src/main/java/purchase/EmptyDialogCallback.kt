/*
 * A no-op dialog callback that ignores the dialog it receives.
 */
package purchase

import com.ellevan.destiny.widget.dialog.CommonDialog

object EmptyDialogCallback :
    (CommonDialog) -> Unit
{
    override fun invoke(it: CommonDialog) {
    }
}
