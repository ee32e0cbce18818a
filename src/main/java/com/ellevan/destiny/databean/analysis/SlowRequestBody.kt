/*
 * Holds a slow request's URL, device id, and request and response times, all nullable.
 */
package com.ellevan.destiny.databean.analysis

/**
 * 慢速请求模型
 */
class SlowRequestBody {
    var url: String? = null
    var device_id: String? = null
    var request_time: Long? = null
    var response_time: Long? = null
}
