/*
 * Mutable error payload with a status, two messages, per-field email and password errors, and an
 * untyped data slot.
 */
package com.ellevan.destiny.databean

class ErrorBean {
    var status = 0

    var error: String? = null

    var description: String? = null

    var fields: FieldsBean? = null

    var data: Any? = null

    class FieldsBean {
        var email: String? = null

        var password: String? = null
    }
    /**
     * fields prints as FieldsBean's default identity string, not its values.
     */
    override fun toString(): String {
        return "ErrorBean(status=$status, error=$error, description=$description, fields=$fields, data=$data)"
    }

}
