// Stand-in for a marketing SDK's user properties: keeps and logs what it is sent.
package marketing

import android.content.Context
import android.util.Log

object UserProperties {
    val properties = HashMap<String, String>()

    fun set(context: Context, map: Map<String, String>) {
        properties.putAll(map)
        Log.d("UserProperties", "user properties: $map")
    }
}
