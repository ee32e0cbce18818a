/*
 * Posts a loaded MessageResponse, which may be null, to the view model's messageLiveData.
 */
package app.message

import com.ellevan.destiny.databean.MessageResponse
import com.ellevan.destiny.ui.me.message.MessageViewModel

class MessageLoadCallback(private val time: Long, private val viewModel: MessageViewModel):Function1<MessageResponse?, Unit> {
    override fun invoke(response: MessageResponse?) {
        // A time of 0 marks the response as an initial load; a null response is posted without the
        // flag.
        response?.isInitLoad= time==0L
        viewModel.messageLiveData.postValue(response)
    }

}
