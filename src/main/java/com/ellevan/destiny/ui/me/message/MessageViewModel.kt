/*
 * Holds an observable, nullable MessageResponse and a fixed page size of 20.
 */
package com.ellevan.destiny.ui.me.message

import androidx.lifecycle.MutableLiveData
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.MessageResponse

class MessageViewModel : BaseViewModel() {


    /**
     * Observers must handle null values.
     */
    val messageLiveData = MutableLiveData<MessageResponse?>()

    val pageSize: Int = 20

}
