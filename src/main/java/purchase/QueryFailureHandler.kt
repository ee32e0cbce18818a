/*
 * On a query failure, posts false to the view model's boolean live data and ignores the exception
 * itself.
 */
package purchase

import com.ellevan.destiny.ui.me.purchase.PurchaseViewModel

class QueryFailureHandler(
    private val viewModel: PurchaseViewModel,
) : (Exception) -> Unit
{
    override fun invoke(it: Exception) {
        viewModel.booleanLiveData.postValue(false)
    }
}
