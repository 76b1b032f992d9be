/*
 * Outcome of a notice request: its response, or an Exception.
 */
package com.norrenia.data.remote.model

sealed class GetNoticeResult {
    data class Success(val data: GetNoticeResponse) : GetNoticeResult()
    data class Error(val error: Exception) : GetNoticeResult()
}
