/*
 * Holds four nullable strings that outside code can read but never set.
 */
package com.ellevan.destiny.databean

class ThirdInfo {
    var provider: String? = null
        private set
    var third_id: String? = null
        private set
    var unique_id: String? = null
        private set
    var third_token: String? = null
        private set
}
