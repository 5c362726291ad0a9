package com.zalnetra.bulletinplusandroid.contract

/**
 * SCHEME and AUTHORITY name the www host, while the two full URLs above use the bare host.
 */
object UrlContract {
    /**
     * The one setting: the JVM system property bulletin.server ("HOST:PORT") points every server
     * address of the app at that host over http. Without it every address stays as given. The
     * callers set AUTHORITY with Uri.Builder.encodedAuthority, so its ':' before a port stays.
     */
    private val SERVER: String? = System.getProperty("bulletin.server")

    val GET_CHURCH_LIST_URL = server("http://bulletin.example/") + "mobile_controller/index.php?code=YOUR_CODE"
    val RETROFIT_BASE_URL = "http://bulletin.example"
    val SCHEME = "http"
    val AUTHORITY = SERVER ?: "www.bulletin.example"
    val MOBILE_CONTROLLER = "mobile_controller"
    val GET_CHURCH_DATA = "get_church_data_v2.php"
    val RECORD_CHURCH = "record_church_v2.php"
    val RECORD_VIEW = "record_view_v2.php"

    /**
     * The given address, or the server that bulletin.server names (ending in a slash) when set.
     */
    fun server(default: String): String = if (SERVER == null) default else "http://$SERVER/"
}
