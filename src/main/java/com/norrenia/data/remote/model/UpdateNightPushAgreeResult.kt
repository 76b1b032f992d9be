/*
 * Holds the outcome of a night push agreement update: either its response or the exception raised.
 */
package com.norrenia.data.remote.model

sealed class UpdateNightPushAgreeResult {
    data class Success(val data: UpdateNightPushAgreeResponse) : UpdateNightPushAgreeResult()
    data class Error(val error: Exception) : UpdateNightPushAgreeResult()
}
