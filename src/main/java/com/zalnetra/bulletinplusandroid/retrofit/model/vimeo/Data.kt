/*
 * Declares no fields, so Gson discards every key of its JSON object.
 */
package com.zalnetra.bulletinplusandroid.retrofit.model.vimeo

class Data {
}
