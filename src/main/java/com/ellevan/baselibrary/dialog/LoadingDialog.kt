/*
 * Loading dialog with a fixed theme and layout whose image view is filled by Glide; theme, layout
 * and view setup are final, so subclasses can change only the status bar handling.
 */
package com.ellevan.baselibrary.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ellevan.baselibrary.R
import com.ellevan.baselibrary.base.BaseDialog

open class LoadingDialog : BaseDialog() {
    final override fun getThemeStyle() = R.style.NoBgCommonDialog

    final override fun getLayoutId()= R.layout.dialog_loading

    final override fun initView(view: View) {
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)!!
        val tvProgress = view.findViewById<TextView>(R.id.tv_progress)!!

        // With no context, no image is loaded.
        context?.let {
            Glide.with(it).load(R.mipmap.loading_icon).into(ivLoading)
        }
    }


}
