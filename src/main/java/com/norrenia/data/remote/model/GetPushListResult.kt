/*
 * Outcome of a push list request: its response, or an Exception.
 */
package com.norrenia.data.remote.model

sealed class GetPushListResult {
    data class Success(val data: GetPushListResponse) : GetPushListResult()
    data class Error(val error: Exception) : GetPushListResult()
}
