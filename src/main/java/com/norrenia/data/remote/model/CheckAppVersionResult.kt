/*
 * Holds either a version check response or the exception that replaced it.
 */
package com.norrenia.data.remote.model

sealed class CheckAppVersionResult {
    data class Success(val data: CheckAppVersionResponse) : CheckAppVersionResult()
    data class Error(val error: Exception) : CheckAppVersionResult()
}
