package com.ellevan.baselibrary.base.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import s2.v0_2
import s2.z0_2

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    private val jobList = ArrayList<v0_2>()

    val booleanLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val integerLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    fun addJob(job: v0_2) {
        jobList.add(job)
        // drop the job from the list once it completes
        (job as z0_2).Q { jobList.remove(job) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // cancel every job still tracked
        var i = 0
        while (i < jobList.size) {
            v0_2.a_2.a(jobList[i], null, 1, null)
            i++
        }
        jobList.clear()
    }
}
