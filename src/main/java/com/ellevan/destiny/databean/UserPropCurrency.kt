/*
 * Holds one prop's id, type and Long amount, each settable only inside the class.
 */
package com.ellevan.destiny.databean

class UserPropCurrency {
    var prop_id: Int? = null
        private set
    var prop_type: Int? = null
        private set
    var amount: Long? = null
        private set
}
