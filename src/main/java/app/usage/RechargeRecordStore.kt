package app.usage

import android.content.Context
import android.content.SharedPreferences
import com.zalledex.hfcxb.bean.RechargeRecordItem
import org.json.JSONArray
import org.json.JSONObject

/** The recharge records, newest first, kept in prefs across restarts; listeners run on each change. */
object RechargeRecordStore {
    val records = mutableListOf<RechargeRecordItem>()
    val listeners = mutableListOf<() -> Unit?>()
    private var prefs: SharedPreferences? = null

    /** Loads the saved records; called once the app starts. */
    fun init(context: Context) {
        prefs = context.getSharedPreferences("recharge_records", Context.MODE_PRIVATE)
        records.clear()
        listeners.clear()
        val array = JSONArray(prefs!!.getString("records", "[]"))
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            records.add(
                RechargeRecordItem(o.getString("phone"), o.getDouble("money"), o.getString("time"), o.getString("remark"), o.getString("id"))
            )
        }
    }

    /** Saves the records. */
    fun notifyChanged() {
        val array = JSONArray()
        records.forEach {
            array.put(
                JSONObject().put("phone", it.phone).put("money", it.money).put("time", it.time)
                    .put("remark", it.remark).put("id", it.id)
            )
        }
        prefs?.edit()?.putString("records", array.toString())?.apply()
    }
}
