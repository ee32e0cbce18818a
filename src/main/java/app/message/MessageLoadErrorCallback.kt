/*
 * On a load failure, posts a new MessageResponse to the view model's messageLiveData, marked as an
 * initial load when time is 0.
 */
package app.message

import com.ellevan.destiny.databean.MessageResponse
import com.ellevan.destiny.ui.me.message.MessageViewModel

class MessageLoadErrorCallback(private val viewModel: MessageViewModel,private val time: Long):Function1<Exception,Unit> {
    override fun invoke(it: Exception) {
        viewModel.messageLiveData.postValue(MessageResponse().apply { isInitLoad= time==0L })
    }
}
