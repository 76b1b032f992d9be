/*
 * Backs the settings screen: login and logout hand a URL to openInMain, and the push switches call
 * the server and publish its answer. The result LiveData change only on success, so a failed call
 * leaves the last value in place.
 */
package settings

import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.HOME_URL
import base.openInMain
import com.norrenia.data.remote.RemoteDataSource
import com.norrenia.data.remote.model.*
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    val pushResult = MutableLiveData<Boolean>()
    val nightPushResult = MutableLiveData<Boolean>()

    fun login(url: String?) {
        url?.let { getApplication<Application>().openInMain(it) }
    }

    fun logout() {
        // Drops every WebView cookie and persists that before reopening the home URL.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        getApplication<Application>().openInMain(HOME_URL)
    }

    fun updatePushEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val result = RemoteDataSource.updatePushAgree(getApplication(), enabled)
            if (result is UpdatePushAgreeResult.Success) pushResult.value = result.data.resultData.isAgree
        }
    }

    fun updateNightPushEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val result = RemoteDataSource.updateNightPushAgree(enabled)
            // Night push counts as on only for exactly "Y"; any other value, including null, posts
            // false.
            if (result is UpdateNightPushAgreeResult.Success) nightPushResult.value = result.data.resultData.isNightAgr == "Y"
        }
    }
}
