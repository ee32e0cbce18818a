/*
 * Shows the message center: a pull-to-refresh list of messages with a page-state layout for
 * loading, error and empty states. Each load, whether from initData, a pull or a retry click, asks
 * for the view model's page size of messages. The request is anchored at the time of the first
 * listed message, or 0 when nothing is listed yet, and its job is handed to the view model.
 * Callbacks built with that same time pass the result or the error to the view model.
 * messageLiveData then stops the refresh animation and either shows the error state or passes the
 * data to a LiveDataObserver.
 */
package com.ellevan.destiny.ui.me.message

import app.observer.LiveDataObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RequestLauncher.launchRequest
import app.api.request.ApiErrorForwarder
import app.api.request.MessageListFetchCall
import app.databinding.PageListBinding
import app.message.MessageAdapter
import app.message.MessageLoadCallback
import app.message.MessageLoadErrorCallback
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.baselibrary.widget.actionBar.ActionBarView
import com.ellevan.baselibrary.widget.pagestatelayout.PageStateLayout
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.MessageModel

class MessageActivity : BaseVMBindingActivity<MessageViewModel, PageListBinding>() {

    override fun getViewModelClass() = MessageViewModel::class.java

    override fun getLayoutId() = R.layout.activity_message

    override fun changeActionBar(actionBar: ActionBarView?) {
        actionBar?.let {
            it.setMode(1)

            it.setTitle(R.string.message_center_title)
        }
    }

    override fun initView() {
        mBinding.refreshLayout.setColorSchemeResources(R.color.vivid_red)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        mBinding.recyclerView.adapter = adapter
    }

    override fun initData() {
        mBinding.pslState.showLoading()

        loadMessages()
    }

    fun loadMessages() {
        // Time of the first listed message, 0 when the list is empty
        var lastTime = 0L
        if (adapter.getSize() != 0) {
            // If the first item's time is 5000, the request is sent with lastTime 5000; a null
            // item or a null time keeps 0, the same as an empty list.
            val message: MessageModel? = if (adapter.getSize() > 0) adapter.items[0] as MessageModel? else null
            message?.time?.let { lastTime = it }
        }

        val model = mViewModel
        // The returned job goes to the view model through addJob, and no scope is given to
        // launchRequest, so the view model keeps the handle to the running request.
        model.addJob(
            launchRequest(
                MessageListFetchCall(7, lastTime, model.pageSize, MessageLoadCallback(lastTime, model)),
                ApiErrorForwarder(MessageLoadErrorCallback(model, lastTime)),
                scope = null
            )
        )
    }

    override fun initListener() {
        mBinding.refreshLayout.setOnRefreshListener {
            loadMessages()
        }

        mBinding.pslState.setOnPageStateClickListener(object : PageStateLayout.OnPageStateClickListener {
            override fun onDataErrorClick() {
                initData()
            }

            override fun onEmptyClick() {
                initData()
            }

            override fun onNetErrorClick() {
                initData()
            }
        })
    }

    override fun observeData() {
        super.observeData()

        // Every delivery, null included, stops the refresh indicator, so a failed pull does not
        // leave it spinning.
        mViewModel.messageLiveData.observe(this, Observer { response ->
            mBinding.refreshLayout.isRefreshing = false

            if (response == null) {
                mBinding.pslState.showError()
            } else {
                LiveDataObserver(this, 9).onChanged(response)
            }
        })
    }

    val adapter: MessageAdapter by lazy { MessageAdapter() }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
