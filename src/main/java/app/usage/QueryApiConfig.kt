package app.usage

/** The balance-query API. baseUrl is a setting: the system property "hfcxb.query.baseUrl", else this machine. */
object QueryApiConfig {
    @JvmField
    var baseUrl: String = System.getProperty("hfcxb.query.baseUrl") ?: "http://127.0.0.1:8765/"
    const val appId = "hfcxb"
    const val appKey = "hfcxb-key"

    /** The API's phonetype of each query type 0..2. */
    val queryTypes = listOf("yd", "lt", "dx")
    val typeLabels: List<String> = listOf("中国移动", "中国联通", "中国电信")
}
