/*
 * Exposes main screen state as LiveData fields that the screen observes. Creating it starts a
 * splash data fetch and saves the list as JSON in AppInfo. getNotice sets LiveData.value directly,
 * so it must be called from a coroutine on the main thread.
 */
package main

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norrenia.data.AppInfo
import com.norrenia.data.remote.RemoteDataSource
import com.norrenia.data.remote.model.*
import com.norrenia.ui.main.SendSnsKey
import kotlinx.coroutines.launch
import prefs.PrefManager

class MainViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val drawerOpen = MutableLiveData<Boolean>()
    val backPressEvent = MutableLiveData<Boolean>()
    val schemeData = MutableLiveData<String>()
    val finishEvent = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val shareEvent = MutableLiveData<Intent>()

    init {
        // Stored for SplashLayout at the next start
        viewModelScope.launch {
            (RemoteDataSource.getSplashData() as? GetSplashDataResult.Success)?.data?.responseData?.splashList?.let { AppInfo.splashInfoJsonString = Gson().toJson(it) }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setDrawerOpen(open: Boolean) {
        drawerOpen.value = open
    }

    fun sendSns(context: Context, key: SendSnsKey) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://mb.shop.example/")
        shareEvent.value = when (key) {
            // setPackage returns the same Intent, so KAKAO emits the send intent itself, limited
            // to that package, while ETC emits a chooser wrapping it.
            SendSnsKey.KAKAO -> intent.setPackage("com.kakao.talk")
            SendSnsKey.ETC -> Intent.createChooser(intent, null)
        }
    }

    suspend fun getNotice() {
        val result = RemoteDataSource.getNotice()
        // An Error result, or a blank resultData, leaves toastMessage unchanged.
        if (result is GetNoticeResult.Success && !result.data.resultData.isNullOrBlank()) {
            toastMessage.value = result.data.resultData
        }
    }

    fun updatePushAgree() {
        viewModelScope.launch {
            // Sends the stored flag, which defaults to false when unset, then stores the isAgree
            // value the server returns. On failure the stored flag stays as it was.
            val result = RemoteDataSource.updatePushAgree(getApplication(), PrefManager.preferences.getBoolean("PUSH_ENABLE", false))
            if (result is UpdatePushAgreeResult.Success) {
                PrefManager.preferences.edit().putBoolean("PUSH_ENABLE", result.data.resultData.isAgree).apply()
            }
        }
    }
}
