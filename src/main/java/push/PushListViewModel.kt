/*
 * Collects push history for one category, one page at a time, from RemoteDataSource into
 * pushItems, which the UI observes. PageRequest reads and sets loadingState and keeps its own page
 * and end flags.
 */
package push

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norrenia.data.remote.RemoteDataSource
import com.norrenia.data.remote.model.GetPushListResponse.PushItem
import com.norrenia.data.remote.model.GetPushListResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PushListViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableStateFlow(false)
    val pushItems = MutableLiveData<List<PushItem>>()
    val pageRequest = PageRequest()

    inner class PageRequest {
        // Number of pages already requested.
        private var page = 0
        private var lastPage = false

        // An empty or failed page is the last
        fun load(category: Int) {
            // Scroll events repeat, so this guard keeps to one request in flight and stops after
            // the end.
            if (lastPage || loadingState.value) return
            loadingState.value = true
            viewModelScope.launch {
                // The pre-increment makes the first request page 1.
                val result = RemoteDataSource.getPushList(category, ++page)
                val items = (result as? GetPushListResult.Success)?.data?.resultData.orEmpty()
                lastPage = items.isEmpty()
                // This is set even when items is empty, so every load emits once; pages of 10, 10
                // and 5 emit 10, 20 and 25 items.
                pushItems.value = pushItems.value.orEmpty() + items
                loadingState.value = false
            }
        }
    }
}
