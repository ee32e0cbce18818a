/*
 * Holds LiveData for the task screens: a task list and the latest ApiException, which
 * TaskRewardDialog observes.
 */
package com.ellevan.destiny.ui.community.task

import androidx.lifecycle.MutableLiveData
import com.ellevan.baselibrary.base.mvvm.BaseViewModel
import com.ellevan.destiny.databean.TaskBean
import com.ellevan.destiny.http.ApiException

class TaskViewModel : BaseViewModel() {
    val taskList = MutableLiveData<List<TaskBean>>()
    val exceptionLiveData = MutableLiveData<ApiException>()
}
