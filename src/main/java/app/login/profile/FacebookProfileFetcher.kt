/*
 * Suspends until two asynchronous Facebook Graph requests have both called back. One request asks
 * for the user's name and email, the other for a 200x200 picture URL, and their results fill one
 * shared EditUserProfileRequest. Each callback sets its own flag before calling the shared
 * complete check, so whichever answers second resumes the coroutine. The filled request is then
 * passed to UserViewModel.saveUserProfile.
 */
package app.login.profile

import android.os.Bundle
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.ui.login.UserViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class FacebookProfileFetcher(val result: LoginResult, val model: UserViewModel) {
    suspend fun fetch() {
        val userId = result.accessToken.userId
        val data: EditUserProfileRequest = suspendCancellableCoroutine { continuation ->
            var infoSuccess = false
            var pictureSuccess = false
            val request = EditUserProfileRequest()

            // Resumes only after both the profile and the picture requests have answered.
            fun complete() {
                if (infoSuccess && pictureSuccess) {
                    continuation.resume(request)
                }
            }

            val infoCallback = GraphRequest.GraphJSONObjectCallback { obj, _ ->
                infoSuccess = true
                // With a null object, email and user_name stay unset on the request.
                if (obj != null) {
                    obj.toString()
                    val email = obj.optString("email")
                    val name = obj.optString("name")
                    request.email = email
                    request.user_name = name
                }
                complete()
            }
            val meRequest = GraphRequest.newMeRequest(result.accessToken, infoCallback)
            val params = Bundle()
            // Asks Graph only for these three fields of the current user.
            params.putString("fields", "id,name,email")
            meRequest.parameters = params
            meRequest.executeAsync()

            val accessToken = result.accessToken
            val path = "$userId/picture"
            GraphRequest(accessToken, path, Bundle().apply {
                // With redirect false, Graph answers with JSON holding data.url instead of the
                // image itself, which the callback below reads.
                putBoolean("redirect", false)
                putString("height", "200")
                putString("type", "normal")
                putString("width", "200")
            }, HttpMethod.GET, GraphRequest.Callback { response ->
                pictureSuccess = true
                if (response.error == null) {
                    val json = response.jsonObject
                    if (json != null) {
                        json.toString()
                        val data = json.optJSONObject("data")
                        // A missing data object makes avatar null rather than skipping the
                        // assignment.
                        val avatar = data?.optString("url")
                        request.avatar = avatar
                    }
                }
                complete()
            }).executeAsync()
        }
        UserViewModel.saveUserProfile(model, data)
    }
}
