/*
 * Wraps the one access token sent to refresh a Facebook like.
 */
package com.ellevan.destiny.databean

data class RefreshFacebookLikeRequest(
    val access_token: String
)
