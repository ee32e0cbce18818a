/*
 * value may be null, and its meaning depends on type.
 */
package com.ellevan.destiny.ui.web

/** 网页 JS 调用原生时回传给页面的事件（InterfaceJSUtil.JS_GAME_READY、JS_INPUT_SET） */
interface InterfaceJSCallBack {
    fun callBack(type: Int, value: String?)
}
