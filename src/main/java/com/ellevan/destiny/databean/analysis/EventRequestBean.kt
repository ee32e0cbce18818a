package com.ellevan.destiny.databean.analysis

/**
 * 事件实体类(网络请求类)
 */
class EventRequestBean {

    //用户id
    var uid: String? = null

    //事件的唯一ID
    var event_id: String? = null

    //事件发生的时间戳
    var event_time: Long? = null

    //用户设备的唯一ID
    var device_id: String? = null

    //用户安装的APP版本号
    var app_version: String? = null

    //应用渠道名称
    var app_channel: String? = null

    //应用二级渠道名称
    var sub_channel: String? = null

    //应用包名
    var package_name: String? = null

    //事件的自定义数据
    var event_data: String? = null
}
