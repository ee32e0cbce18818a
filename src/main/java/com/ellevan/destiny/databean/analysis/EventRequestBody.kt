package com.ellevan.destiny.databean.analysis

/**
 * 事件实体类(网络请求类)
 * 上报事件数据
 */
class EventRequestBody(
    /**
     * 用户行为数据
     */
    var user_behaviors: MutableList<EventRequestBean>? = null
)
