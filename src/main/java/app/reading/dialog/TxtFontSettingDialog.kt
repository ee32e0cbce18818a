/*
 * Bottom-anchored reader settings dialog where the user picks a font face, a background theme and
 * a text size level. Each choice is saved to preferences and written straight into the shared
 * PageLoader. Font and size changes then drop the cached neighbour page lists, re-paginate the
 * current chapter when pageStatus is 2, and redraw the page view. Each option view's list index is
 * stored as its tag, and the click handlers read that tag back to choose the value.
 */
package app.reading.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.chapter.ThemeManager
import app.common.FontLoader
import app.common2.PreferenceStore
import app.core.AppUtils
import app.databinding.SeekBarPanelBinding
import com.ellevan.baselibrary.widget.VTextView
import com.ellevan.destiny.R
import com.ellevan.destiny.databean.event.ExitNightModeEvent
import com.ellevan.destiny.utils.FlowBus
import com.ellevan.destiny.widget.CustomSeekBar
import reader.page.PageLoader

class TxtFontSettingDialog(
    activity: Activity,
    val pageLoader: PageLoader
) : Dialog(activity, R.style.reader_reader_shared_read_reader_dialog_theme) {

    /**
     * Assigned in onCreate; the lazy view lists below read it, so they must not be touched before
     * onCreate has run.
     */
    lateinit var binding: SeekBarPanelBinding
    val config: ThemeManager by lazy { ThemeManager.getInstance() }

    val tag = "TxtFontSettingDialog"
    /**
     * A view's position in this list becomes its tag and its font face value, 0 to 2.
     */
    val vTextViews: List<VTextView> by lazy { listOf(binding.currentTime, binding.durationText, binding.totalTime) }
    val textViews: List<TextView> by lazy { listOf(binding.titleText, binding.subtitleText, binding.valueText) }
    val seekBar: CustomSeekBar by lazy { binding.seekBar }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_txt_read_setting, null, false)
        setContentView(binding.root)

        // Full width and wrap-content height with bottom gravity, so the panel sits along the
        // bottom edge.
        window!!.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }

        // 初始化
        vTextViews.forEachIndexed { index, textView ->
            textView.tag = index
        }

        textViews.forEachIndexed { index, textView ->
            textView.tag = index
        }

        // 清除状态
        fun clearSelection(views: List<View>) {
            views.forEach {
                if (it.isSelected) {
                    it.isSelected = false
                }
            }
        }

        // 设置状态
        seekBar
        // In night mode no theme option is marked as selected; font face options below are always
        // marked.
        if (!config.isNightMode()) {
            textViews.forEachIndexed { index, view ->
                view.isSelected = (config.prefs.getInt("shared_read_theme", 0) == index)
            }
        }

        vTextViews.forEachIndexed { index, view ->
            view.isSelected = (config.prefs.getInt("shared_read_font_face", 0) == index)
        }

        // 设置点击事件
        vTextViews.forEach { view ->
            FontLoader.setThrottledClickListener(view) { v ->
                clearSelection(vTextViews)
                v.isSelected = true
                // The tag set during initialisation; a non-Int tag would make this cast throw.
                val fontFace = v.tag as Int
                // If the loader is not prepared, only the highlight changes and nothing is saved
                // or re-laid out.
                if (pageLoader.isPrepared) {
                    pageLoader.fontFace = fontFace
                    // font faces outside 0..2 are stored as the default face
                    pageLoader.settings.prefs.putInt("shared_read_font_face", if (fontFace < 0 || fontFace > 2) 0 else fontFace)
                    pageLoader.textPaint.typeface = ThemeManager.getInstance().getTypeface(pageLoader.context, pageLoader.fontFace)
                    pageLoader.textPaint.typeface = ThemeManager.getInstance().getTypeface(pageLoader.context, pageLoader.fontFace)
                    // Cached previous and next page lists are dropped, so the new typeface is not
                    // mixed with pages built under the old one.
                    pageLoader.prevPageList = null
                    pageLoader.nextPageList = null
                    // The current chapter is re-paginated only when pageStatus is 2; otherwise the
                    // existing page list stays.
                    if (pageLoader.pageStatus == 2) {
                        val list = pageLoader.buildPages(pageLoader.currentChapterIndex)
                        pageLoader.curPageList = list
                        // Clamps the page index to the new page count, e.g. a reader on index 9
                        // whose chapter now splits into 7 pages moves to index 6.
                        if (list != null && pageLoader.curPage.index >= list.size) {
                            pageLoader.curPage.index = list.size - 1
                        }
                    }
                    // The current page is fetched again from the (possibly clamped) index before
                    // the view redraws.
                    pageLoader.curPage = pageLoader.getPageAt(pageLoader.curPage.index)
                    pageLoader.pageView.refreshPage()
                }
            }
        }

        textViews.forEach { view ->
            FontLoader.setThrottledClickListener(view) { v ->
                clearSelection(textViews)
                v.isSelected = true
                val index = v.tag as Int
                // Tags 1 and 2 map to themes 1 and 2; any other tag falls back to theme 0.
                val theme = when (index) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                pageLoader.bgTheme = theme
                pageLoader.settings.prefs.putInt("shared_read_theme", theme)
                pageLoader.applyTheme(theme)

                // Choosing a theme while night mode is on ends night mode: false is committed
                // synchronously and an ExitNightModeEvent is posted.
                if (ThemeManager.getInstance().isNightMode()) {
                    val nightMode = !ThemeManager.getInstance().isNightMode()
                    PreferenceStore.editor.putBoolean("shared_night_mode", nightMode)
                    PreferenceStore.editor.commit()
                    FlowBus.postEvent(ExitNightModeEvent())
                }
            }
        }


        // 设置监听状态
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Dragging does nothing; the size is applied only when the touch is released.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = this@TxtFontSettingDialog.seekBar.progress
                if (pageLoader.isPrepared) {
                    // levels outside 0..6 are stored as the default level
                    pageLoader.settings.prefs.putInt("shared_read_text_size_level", if (progress < 0 || progress > 6) 2 else progress)
                    // The saved level is read back (default 2) and offset by 14, so level 3 gives
                    // 17 before conversion by AppUtils.getDimensionPx.
                    val textSizeDp = ThemeManager.getInstance().prefs.getInt("shared_read_text_size_level", 2) + 14
                    val size = AppUtils.getDimensionPx(textSizeDp)
                    pageLoader.textSize = size
                    // The other metrics derive from size: if size is 51, line height is 25,
                    // paragraph spacing 30 (51 × 0.6 = 30.6, truncated), and the title is
                    // getDimensionPx(4) plus 51.
                    pageLoader.lineHeight = size / 2
                    pageLoader.paragraphSpacing = (size * 0.6).toInt()
                    pageLoader.titleSize = AppUtils.getDimensionPx(4) + size
                    pageLoader.textPaint.textSize = pageLoader.textSize.toFloat()
                    pageLoader.titlePaint.textSize = pageLoader.titleSize.toFloat()
                    // Same re-layout sequence as the font face handler: drop the neighbour lists,
                    // re-paginate when pageStatus is 2, clamp the index, then redraw.
                    pageLoader.prevPageList = null
                    pageLoader.nextPageList = null
                    if (pageLoader.pageStatus == 2) {
                        val list = pageLoader.buildPages(pageLoader.currentChapterIndex)
                        pageLoader.curPageList = list
                        if (list != null && pageLoader.curPage.index >= list.size) {
                            pageLoader.curPage.index = list.size - 1
                        }
                    }
                    pageLoader.curPage = pageLoader.getPageAt(pageLoader.curPage.index)
                    pageLoader.pageView.refreshPage()
                }
            }

        })
    }
}
