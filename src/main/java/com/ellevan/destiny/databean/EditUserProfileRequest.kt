/*
 * Mutable profile-edit request whose fields are all nullable strings, from if_newer to avatar.
 */
package com.ellevan.destiny.databean

class EditUserProfileRequest {
    var if_newer: String? = null

    var email: String? = null
    var sex: String? = null

    var user_name: String? = null
    var birthday: String? = null
    var signature: String? = null

    var avatar: String? = null
}
