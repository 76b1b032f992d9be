// Stand-in for a marketing SDK's user properties: keeps and logs what it is sent.
package y4

import android.content.Context
import android.util.Log

object b_2 {
    val properties = HashMap<String, String>()

    fun h(context: Context, map: Map<String, String>) {
        properties.putAll(map)
        Log.d("y4.b_2", "user properties: $map")
    }
}
