/*
 * Holds either the downloaded OkHttp response body or the exception that replaced it.
 */
package com.norrenia.data.remote.model

import okhttp3.ResponseBody

sealed class DownloadFileResult {
    data class Success(val data: ResponseBody) : DownloadFileResult()
    data class Error(val error: Exception) : DownloadFileResult()
}
