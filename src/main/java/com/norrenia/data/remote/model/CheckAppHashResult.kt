/*
 * Holds either a hash check response or the exception that replaced it.
 */
package com.norrenia.data.remote.model

sealed class CheckAppHashResult {
    data class Success(val data: CheckAppHashResponse) : CheckAppHashResult()
    data class Error(val error: Exception) : CheckAppHashResult()
}
