/*
 * Room entity for one row of the analytic_event table. Each nullable column is copied into an
 * EventRequestBean by toRequestData for sending.
 */
package com.ellevan.destiny.databean.analysis

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/**
 * 事件实体类(数据库类)
 */
@Entity(tableName = "analytic_event")
class AnalyticEventEntity {

    @Expose(serialize = false, deserialize = false)
    @PrimaryKey(autoGenerate = true)
    var id = 0

    //用户id
    @ColumnInfo(name = "uid")
    var uid: String? = null

    //事件的唯一ID
    @ColumnInfo(name = "event_id")
    var event_id: String? = null

    //事件发生的时间戳
    @ColumnInfo(name = "event_time")
    var event_time: Long? = null

    //用户设备的唯一ID
    @ColumnInfo(name = "device_id")
    var device_id: String? = null

    //用户安装的APP版本号
    @ColumnInfo(name = "app_version")
    var app_version: String? = null

    //应用渠道名称
    @ColumnInfo(name = "app_channel")
    var app_channel: String? = null


    @ColumnInfo(name = "sub_channel")
    var sub_channel: String? = null

    //应用包名
    @ColumnInfo(name = "package_name")
    var package_name: String? = null

    //事件的自定义数据
    @ColumnInfo(name = "event_data")
    var event_data: String? = null

    /**
     * Copies every column except id into a new EventRequestBean, so the local row key never
     * reaches the request. Null columns stay null.
     */
    fun toRequestData(): EventRequestBean {
        val bean = EventRequestBean()
        bean.event_id = this.event_id
        bean.event_time = this.event_time
        bean.event_data = this.event_data
        bean.uid = this.uid
        bean.device_id = this.device_id
        bean.app_version = this.app_version
        bean.app_channel = this.app_channel
        bean.sub_channel = this.sub_channel
        bean.package_name = this.package_name

        return bean
    }
}
