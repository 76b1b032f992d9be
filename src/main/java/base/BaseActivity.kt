/*
 * Inflates the subclass's layout, builds its view binding by reflection from the generic type
 * argument, and, when a web view id is given, wires that CustomWebView and loads the home page. It
 * also offers helpers for sending a URL to the main screen, registering result launchers, showing
 * toasts and sharing.
 */
package base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import callback.DefaultCallBack
import com.norrenia.ui.main.MainActivity
import com.norrenia.ui.view.CustomWebView
import java.lang.reflect.ParameterizedType

const val HOME_URL = "https://mb.shop.example/main"

fun Context.openInMain(url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity, such as the
    // application.
    startActivity(Intent(this, MainActivity::class.java).putExtra("webview_send_url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

abstract class BaseActivity<B : Any>(private val layoutId: Int, private val webViewId: Int = 0) : FragmentActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(layoutId, null)
        setContentView(root)
        @Suppress("UNCHECKED_CAST")
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        binding = bindingClass.getConstructor(View::class.java).newInstance(root)
        // Zero means the layout has no web view to set up.
        if (webViewId != 0) {
            findViewById<CustomWebView>(webViewId).apply {
                setCallBack(DefaultCallBack())
                initCustomWebView(this@BaseActivity, MainActivity.DEFAULT_MODE)
                // The callback and init run before loadUrl, so the first page load already uses
                // them.
                loadUrl(HOME_URL)
            }
        }
    }

    /**
     * As with registerForActivityResult, call this before the activity reaches STARTED, for
     * example from a field initializer or onCreate.
     */
    fun <I, O> registerForResult(callback: (O) -> Unit, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract) { callback(it) }

    fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // Without KakaoTalk the share goes to the system chooser
    fun createSnsShareFeed(context: Context, data: Intent) {
        // If the first start throws, the package is cleared and the same intent goes to the system
        // chooser.
        runCatching { context.startActivity(data) }.onFailure { context.startActivity(Intent.createChooser(data.setPackage(null), null)) }
    }
}
