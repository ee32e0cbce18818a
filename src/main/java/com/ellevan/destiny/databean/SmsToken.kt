/*
 * Mutable holder for a single token string that callers assign after construction.
 */
package com.ellevan.destiny.databean

/**
 * token数据
 */
class SmsToken {
    var token: String = ""
}
