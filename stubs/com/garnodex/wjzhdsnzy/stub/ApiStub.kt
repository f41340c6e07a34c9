// Stand-in for the app's API (ApiConfig) and the SDK account service (SdkApiConfig), which can't be
// had here: an HTTP server on ApiConfig.BASE_URL answering each POSTed JSON body from its memory.
package com.garnodex.wjzhdsnzy.stub

import com.garnodex.wjzhdsnzy.constant.ApiConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.util.UUID

object ApiStub {
    /** Unpaid at first: membership changes only by a purchase, which the stub doesn't sell. */
    class User(val id: Int, val name: String) {
        var member_type = 0
        var remain_num = 0
        var member_time: Long? = null
    }

    /** Users by token, tokens by account, install channels by user id (0 for no user). */
    val users = HashMap<String, User>()
    private val tokens = HashMap<String, String>()
    val channels = HashMap<Int, String>()
    private var server: HttpServer? = null

    fun start() {
        val base = URI(ApiConfig.BASE_URL)
        server = server ?: HttpServer.create(InetSocketAddress(base.host, base.port), 0).apply {
            createContext("/") { answer(it) }
            start()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path == "/avatar.png") return send(exchange, 200, File("src/main/res/drawable/img_headview_default.png").readBytes())
        val body = JSONObject(exchange.requestBody.reader().readText())
        val user = users[body.optString("token")]
        val data = when (path) {
            "/sdk/login" -> {
                if (body.optString("email").isEmpty() || body.optString("password").isEmpty()) return refuse(exchange)
                JSONObject().put("token", UUID.randomUUID().toString())
            }
            "/user/login" -> {
                val account = body.optString("account")
                if (account.isEmpty()) return refuse(exchange)
                JSONObject().put("token", tokens.getOrPut(account) {
                    UUID.randomUUID().toString().also { users[it] = User(users.size + 1, account) }
                })
            }
            "/user/detail" -> user?.let { member(it).put("id", it.id).put("name", it.name).put("avatar", ApiConfig.BASE_URL + "avatar.png") }
            "/user/member" -> user?.let(::member)
            "/user/channel" -> {
                channels[user?.id ?: 0] = body.optString("channel")
                null
            }
            else -> return refuse(exchange)
        }
        send(exchange, 200, JSONObject().put("code", 200).put("data", data).toString().toByteArray())
    }

    private fun member(user: User) =
        JSONObject().put("member_type", user.member_type).put("member_time", user.member_time).put("remain_num", user.remain_num)

    private fun refuse(exchange: HttpExchange) = send(exchange, 400, "{\"code\":400}".toByteArray())

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
