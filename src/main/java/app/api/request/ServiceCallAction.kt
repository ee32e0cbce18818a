package app.api.request

import app.api.ApiServiceFactory

/**
 * 启动上报
 */
suspend fun serviceCallAction() {
    val api = ApiServiceFactory.createService()
    api.getStartup()
}
