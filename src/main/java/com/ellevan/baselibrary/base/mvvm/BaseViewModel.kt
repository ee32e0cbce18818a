package com.ellevan.baselibrary.base.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job
import java.util.Collections

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Synchronized because completion handlers remove jobs from whichever thread the job finishes
     * on.
     */
    private val jobList = Collections.synchronizedList(ArrayList<Job>())

    val booleanLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val integerLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    fun addJob(job: Job) {
        // Added before the handler is registered, so a job that has already finished is removed at
        // once.
        jobList.add(job)
        // drop the job from the list once it completes
        job.invokeOnCompletion { jobList.remove(job) }
    }

    // the model outlives a rotation of its screen: its work stops when it is cleared, not when the screen is destroyed
    override fun onCleared() {
        super.onCleared()
        // cancel every job still tracked; a job that completes at once leaves the list while it is walked
        var i = 0
        // A snapshot, so handlers removing from jobList during cancel do not shift this walk.
        val jobs = ArrayList(jobList)
        while (i < jobs.size) {
            jobs[i].cancel()
            i++
        }
        jobList.clear()
    }
}
