// Stand-in for the balance-query API (the real service cannot be reached here): a small loopback
// HTTP server answering GET /queryHFXH from the made-up numbers in numbers.tsv beside this file.
package app.queryserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One row of numbers.tsv. */
class NumberRecord(
    val phone: String,
    val phoneType: String,
    val curFee: Double,
    val oriCarrier: String,
    val newCarrier: String,
    val prov: String,
    val city: String,
)

object QueryServer {
    const val PATH = "/queryHFXH"
    const val CODE_OK = "200"
    const val CODE_BAD_KEY = "10001"
    const val CODE_UNKNOWN_PHONE = "10002"
    const val CODE_WRONG_TYPE = "10003"

    /** The rows of the classpath resource /app/queryserver/numbers.tsv ('#' lines and header skipped). */
    val numbers: List<NumberRecord> by lazy {
        val stream = QueryServer::class.java.getResourceAsStream("/app/queryserver/numbers.tsv")
            ?: error("numbers.tsv is not on the class path")
        stream.bufferedReader(Charsets.UTF_8).use { it.readLines() }
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .drop(1)
            .map { line ->
                val c = line.split('\t').map { it.trim() }
                NumberRecord(c[0], c[1], c[2].toDouble(), c[3], c[4], c[5], c[6])
            }
    }

    /**
     * Starts the server on 127.0.0.1 at port (0 picks a free one). Read the port from
     * server.address.port; stop it with server.stop(0).
     */
    @JvmStatic
    fun start(port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.createContext(PATH) { exchange -> handle(exchange) }
        server.start()
        return server
    }

    /** The JSON body for the given query parameters. */
    fun answer(params: Map<String, String>): String {
        val appId = params["appid"].orEmpty()
        val appKey = params["appkey"].orEmpty()
        val phone = params["phone"].orEmpty()
        val phoneType = params["phonetype"].orEmpty()
        if (appId.isEmpty() || appKey.isEmpty()) {
            return response(CODE_BAD_KEY, "appid or appkey missing", null)
        }
        val record = numbers.firstOrNull { it.phone == phone }
            ?: return response(CODE_UNKNOWN_PHONE, "phone number not found", null)
        if (record.phoneType != phoneType) {
            return response(CODE_WRONG_TYPE, "phonetype does not match the number", null)
        }
        val data = "{" +
            "\"phone\":" + quote(record.phone) + "," +
            "\"curFee\":" + record.curFee + "," +
            "\"ori_carrier\":" + quote(record.oriCarrier) + "," +
            "\"new_carrier\":" + quote(record.newCarrier) + "," +
            "\"city\":" + quote(record.city) + "," +
            "\"prov\":" + quote(record.prov) + "}"
        return response(CODE_OK, "success", data)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            if (exchange.requestMethod != "GET") {
                exchange.sendResponseHeaders(405, -1)
                return
            }
            val body = answer(parseQuery(exchange.requestURI.rawQuery)).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        } finally {
            exchange.close()
        }
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> {
        val params = HashMap<String, String>()
        for (pair in rawQuery.orEmpty().split('&')) {
            if (pair.isEmpty()) continue
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return params
    }

    private fun response(code: String, msg: String, data: String?): String =
        "{\"code\":" + quote(code) + ",\"msg\":" + quote(msg) + ",\"data\":" + (data ?: "null") + "}"

    /** A JSON string literal for text. */
    private fun quote(text: String): String {
        val sb = StringBuilder("\"")
        for (ch in text) {
            when {
                ch == '"' -> sb.append("\\\"")
                ch == '\\' -> sb.append("\\\\")
                ch == '\n' -> sb.append("\\n")
                ch == '\r' -> sb.append("\\r")
                ch == '\t' -> sb.append("\\t")
                ch < ' ' -> sb.append(String.format("\\u%04x", ch.code))
                else -> sb.append(ch)
            }
        }
        return sb.append('"').toString()
    }
}

/** Starts the server on the port given as the first argument (default 8765, the app's default setting) and prints its URL. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8765
    val server = QueryServer.start(port)
    println("http://127.0.0.1:" + server.address.port + "/")
}
