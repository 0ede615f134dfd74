package app.usage

import app.base.thread.MainHandlerProvider
import com.zalledex.hfcxb.bean.QueryResponseData
import com.zalledex.hfcxb.bean.ResponseData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Runs the query on the calling thread and hands its data to [callback] on the main thread: null
 * for an error code, a reply that is not the expected JSON, or no connection.
 */
class QueryRequestCallback(
    private val request: Request,
    private val callback: (QueryResponseData?) -> Unit
) : () -> Unit {
    override fun invoke() {
        val data = runCatching {
            client.newCall(request).execute().use { parse(it.body!!.string()).data }
        }.getOrNull()
        MainHandlerProvider.mainHandler().post { callback(data) }
    }

    private fun parse(body: String): ResponseData<QueryResponseData> {
        val json = JSONObject(body)
        val response = ResponseData<QueryResponseData>()
        response.code = json.optString("code")
        response.msg = json.optString("msg")
        val data = json.optJSONObject("data")
        if (response.code == "200" && data != null) {
            response.data = QueryResponseData(
                data.optString("phone"),
                data.getDouble("curFee"),
                data.optString("ori_carrier"),
                data.optString("new_carrier"),
                data.optString("city"),
                data.optString("prov")
            )
        }
        return response
    }

    companion object {
        private val client = OkHttpClient()
    }
}
