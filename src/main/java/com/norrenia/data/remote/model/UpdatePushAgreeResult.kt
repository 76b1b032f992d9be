/*
 * Holds either an UpdatePushAgreeResponse on success or the Exception from failure; being sealed,
 * a `when` over it can cover both cases exhaustively.
 */
package com.norrenia.data.remote.model

sealed class UpdatePushAgreeResult {
    data class Success(val data: UpdatePushAgreeResponse) : UpdatePushAgreeResult()
    data class Error(val error: Exception) : UpdatePushAgreeResult()
}
