// Stand-in for the shop's API server: answers the app's calls on 127.0.0.1 from the data it is given and was sent.
package server

import com.google.gson.Gson
import com.norrenia.data.remote.model.*
import com.norrenia.data.remote.model.GetPushListResponse.PushItem
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ApiServer(var notice: String? = null, var splashList: List<SplashInfo> = emptyList(), var pushList: List<PushItem> = emptyList()) {
    val pushAgree = HashMap<String, Boolean>()
    val nightPushAgree = HashMap<String?, Boolean>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"

    init {
        answer("notice") { _, _ -> notice }
        answer("splash", "RESPONSE_DATA") { _, _ -> RESPONSEDATA(ArrayList(splashList)) }
        // 10 a page, category 0 = all
        answer("push/list") { query, _ ->
            pushList.filter { query["category"] == "0" || "${it.category}" == query["category"] }.drop((query.getValue("page").toInt() - 1) * 10).take(10)
        }
        answer("push/agree") { _, body ->
            gson.fromJson(body, UpdatePushAgreeRequest::class.java).run { pushAgree[deviceId] = isAgree; mapOf("isAgree" to isAgree) }
        }
        answer("push/night-agree") { _, body ->
            gson.fromJson(body, UpdateNightPushAgreeRequest::class.java).run { nightPushAgree[mbrNo] = isNightAgr; mapOf("isNightAgr" to if (isNightAgr) "Y" else "N") }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(path: String, key: String = "RESULT_DATA", data: (Map<String, String>, String) -> Any?) {
        server.createContext("/api/$path") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val bytes = gson.toJson(mapOf("RESULT_CD" to "0000", "RESULT_MSG" to "OK", key to data(query, exchange.requestBody.reader().readText()))).toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
}
