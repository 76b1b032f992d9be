/*
 * Callers match exhaustively on Success holding the parsed response or Error holding the caught
 * exception.
 */
package com.norrenia.data.remote.model

// GetSplashData call result
sealed class GetSplashDataResult {
    data class Success(val data: GetSplashDataResponse) : GetSplashDataResult()
    data class Error(val error: Exception) : GetSplashDataResult()
}
