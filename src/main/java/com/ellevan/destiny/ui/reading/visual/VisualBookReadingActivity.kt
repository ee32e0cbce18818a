/*
 * Hosts a Cocos2d-x game view that plays one chapter of a visual novel passed in as JSON, with a
 * loading screen over it until the game draws its first frame. initParam parses the novel,
 * initView prepares the view and cover, and initData asks the view model for the reading archive
 * and an engine update check. observeData routes each LiveData to a ReadingObserver tagged by a
 * number. loadGame runs once rootPath, chapterTitleCache and chapterIndex are all set, and takes
 * one of two paths depending on firstFrameDrawn, which the first-frame callback in initListener
 * sets.
 */
package com.ellevan.destiny.ui.reading.visual

import android.content.Intent
import androidx.lifecycle.Observer
import app.env.UserAccountManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ellevan.baselibrary.base.mvvm.BaseVMBindingActivity
import com.ellevan.destiny.cocos.Cocos2dxGameView
import com.ellevan.destiny.databean.Chapter
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.NovelUpdateStatus
import com.ellevan.destiny.databean.event.RefreshNovelDetailEvent
import com.ellevan.destiny.ui.reading.visual.viewmodel.VisualReadingViewModel
import com.ellevan.destiny.utils.FlowBus
import app.common.WeakHandler
import app.core.AppUtils
import app.databinding.BaseGameBinding
import org.json.JSONObject
import reading.ReadingObserver
import reading.ReadingTask
import app.settings.MmkvSettings
import app.ui.fromJson
import app.ui.fromJsonArray
import app.ui.setVisibleOrGone
import app.common2.GlideLoadTask
import java.lang.ref.WeakReference
import com.ellevan.destiny.R

class VisualBookReadingActivity : BaseVMBindingActivity<VisualReadingViewModel, BaseGameBinding>(),
    WeakHandler.MessageListener {
    /**
     * Set by the first-frame callback; it switches loadGame to the in-engine path and passes back
     * presses to the game.
     */
    var firstFrameDrawn = false
    fun runOnGLThread(runnable: Runnable) {
        mBinding.gameView.runOnGLThread(runnable)
    }

    /**
     * Used here only to post the delayed refresh event from finish; onMessage ignores its
     * messages.
     */
    val firstFrameHandler: WeakHandler = WeakHandler(this)


    lateinit var mNovel: NovelDetail
    override fun getViewModelClass(): Class<VisualReadingViewModel> {
        return VisualReadingViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visual_book_reading
    }

    var novelArchive: NovelArchive? = null
    override fun changeStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun finish() {
        super.finish()
        firstFrameHandler.postDelayed({ FlowBus.postEvent(RefreshNovelDetailEvent()) }, 500)

    }

    override fun observeData() {
        super.observeData()
        mViewModel.downloadProgressLive.observe(this, ReadingObserver(this, 0))
        mViewModel.updateStatusLive.observe(this, updateStatusObserver)
        mViewModel.archiveLive.observe(this, ReadingObserver(this, 1))
        mViewModel.progressLive.observe(this, ReadingObserver(this, 2))
        mViewModel.resourceLive.observe(this, ReadingObserver(this, 3))
    }

    var maxProgress = 0
    var currentChapterIndex = -1
    fun updateProgress() {
        // Shows maxProgress alone while no chapter index is known (-1), otherwise the integer mean
        // of both; for example maxProgress 80 and currentChapterIndex 21 give (80 + 21) / 2 = 50.
        val progress = if (currentChapterIndex < 0) {
            maxProgress
        } else {
            (maxProgress + currentChapterIndex) / 2
        }
        mBinding.loadingProgress.setProgress(progress)
        mBinding.levelText.text =
            String.format(AppUtils.getStringRes(R.string.loading_progress_format), progress.toString())
    }


    /**
     * loadGame does nothing until this, chapterIndex and rootPath are all non-null, so it can be
     * called again as each value arrives.
     */
    var chapterTitleCache: String? = null
    var chapterIndex: Int? = null
    var rootPath: String? = null

    val updateStatusObserver: Observer<Any?> by lazy {
        ReadingObserver(this, 4)
    }

    fun loadGame() {
        if (rootPath == null || chapterTitleCache == null || chapterIndex == null) {
            return
        }
        // 只有小于 published_chapter_num 时才调用 getNextChapterInfo
        if (chapterIndex!! < (novelArchive?.published_chapter_num ?: Int.MAX_VALUE)) {
            // Prefetches the next chapter only while the current one is below the published count;
            // with no archive the limit is Int.MAX_VALUE, so it always prefetches. For example,
            // chapterIndex 5 with 5 published chapters loads nothing.
            mViewModel.loadChapter(mNovel.book_id, chapterIndex!! + 1, true)
        }

        // Once the game is already running, the overlay is hidden and the chapter is handled
        // inside the engine on the GL thread instead of loading the game again.
        if (firstFrameDrawn) {
            mBinding.rootLayout.setVisibleOrGone(false)
            runOnGLThread(ReadingTask(this, 0))
            FlowBus.postEvent(RefreshNovelDetailEvent())
            return
        }


        // Startup parameters reach the game through MmkvSettings.cocosGameResJson, so they must be
        // stored before gameView.loadGame is called.
        val json = JSONObject()
        json.put("app_version", "1.1.1")
        json.put("uid", UserAccountManager.getUid())
        json.put("book_id", mNovel.book_id)
        json.put("root_path", rootPath)
        json.put("chapter_index", chapterIndex)
        json.put("chapter_info", MmkvSettings.getChaptersJson(mNovel.book_id))
        json.put("book_content", novelArchive?.book_content)
        // The saved frame_id and read_content are sent only when the archive's chapter (default 1)
        // is the one being loaded; otherwise putting null removes both keys from the JSON.
        var serverChapterIndex = novelArchive?.chapter_index ?: 1
        if (chapterIndex != null && serverChapterIndex == chapterIndex) {
            json.put("frame_id", novelArchive?.frame_id)
            json.put("read_content", novelArchive?.read_content)
        } else {
            json.put("frame_id", null)
            json.put("read_content", null)
        }
        MmkvSettings.cocosGameResJson = json.toString()
        mBinding.gameView.loadGame(chapterTitleCache!!)


    }

    override fun initView() {
        // An engine left running from an earlier session is ended before this view is bound to the
        // activity lifecycle.
        if (Cocos2dxGameView.isEngineHasInit) {
            mBinding.gameView.endGame()
        }

        // 正确管理生命周期：绑定到Activity
        lifecycle.addObserver(mBinding.gameView)
        activityRef = WeakReference(this)
        val cover = mNovel.cover
        mBinding.rootLayout.post(GlideLoadTask(true, mBinding.rootLayout, cover, 0))
        mBinding.scoreText.text = mNovel.title

    }

    /**
     * chapterIndex is 1-based: with three stored chapters, index 3 reads chapters[2], and an index
     * beyond the list shows an empty title.
     */
    fun updateChapterTitle(chapterIndex: Int) {
        val chapters =
            MmkvSettings.getChaptersJson(mNovel.book_id)?.fromJsonArray(Chapter::class.java)
        val chapterTitle =
            if (chapters != null && chapters.size >= chapterIndex) chapters[chapterIndex - 1].title else ""
        mBinding.coinText.text = String.format(
            AppUtils.getStringRes(R.string.chapter_title_format),
            chapterIndex.toString(), chapterTitle
        )
    }

    override fun initData() {
        mViewModel.apply {
            getNovelArchive(mNovel.book_id)
            checkEngineUpdate()
        }

    }


    override fun onBackPressed() {
        // After the first frame the game view handles back presses itself; before that, back
        // leaves the screen normally.
        if (firstFrameDrawn) {
            mBinding.gameView.onBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onMessage() {
        // 不处理 Handler 消息
    }

    override fun initParam(intent: Intent?) {
        super.initParam(intent)
        val detail = intent?.getStringExtra("json")
            ?.fromJson(NovelDetail::class.java)
        // Without a readable novel the screen closes at once and no further setup runs here.
        if (detail == null) {
            finish()
            return
        }
        mNovel = detail
    }


    override fun initListener() {

        mBinding.gameView.setOnGameFirstFrameDrawCallback {
            firstFrameDrawn = true
            // The follow-up task runs 500 ms after the first frame instead of inside the draw
            // callback.
            mBinding.gameView.postDelayed(ReadingTask(this, 1), 500)
        }
    }


    companion object {
        /**
         * Static weak reference lets other code reach the current screen without keeping it alive
         * after it is destroyed.
         */
        var activityRef: WeakReference<VisualBookReadingActivity>? = null
    }


}
