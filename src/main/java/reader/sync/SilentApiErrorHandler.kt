package reader.sync

import com.ellevan.destiny.http.ApiException

/** 静默处理错误 */
val SilentApiErrorHandler: (ApiException) -> Unit = { }
