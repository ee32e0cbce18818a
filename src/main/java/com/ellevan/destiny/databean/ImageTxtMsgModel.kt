/*
 * Holds an optional message, image and url, each null until assigned.
 */
package com.ellevan.destiny.databean

class ImageTxtMsgModel {
    var message: String? = null
    var image: String? = null
    var url: String? = null
}
