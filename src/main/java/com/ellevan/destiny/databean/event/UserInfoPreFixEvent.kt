/*
 * Holds an optional user name, an avatar string and an avatar file, all starting as null.
 */
package com.ellevan.destiny.databean.event

import java.io.File

class UserInfoPreFixEvent {

    var user_name: String? = null
    var user_avatar: String? = null

    var user_avatar_file: File? = null
    
    
}
