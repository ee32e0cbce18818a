package com.ellevan.baselibrary.base.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    private val jobList = ArrayList<Job>()

    val booleanLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val integerLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    fun addJob(job: Job) {
        jobList.add(job)
        // drop the job from the list once it completes
        job.invokeOnCompletion { jobList.remove(job) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // cancel every job still tracked
        var i = 0
        while (i < jobList.size) {
            jobList[i].cancel()
            i++
        }
        jobList.clear()
    }
}
