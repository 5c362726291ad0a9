package com.zalnetra.bulletinplusandroid.contract

/**
 * SCHEME and AUTHORITY name the www host, while the two full URLs above use the bare host.
 */
object UrlContract {
    val GET_CHURCH_LIST_URL = "http://bulletin.example/mobile_controller/index.php?code=YOUR_CODE"
    val RETROFIT_BASE_URL = "http://bulletin.example"
    val SCHEME = "http"
    val AUTHORITY = "www.bulletin.example"
    val MOBILE_CONTROLLER = "mobile_controller"
    val GET_CHURCH_DATA = "get_church_data_v2.php"
    val RECORD_CHURCH = "record_church_v2.php"
    val RECORD_VIEW = "record_view_v2.php"
}
