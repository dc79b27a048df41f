/*
 * Adds JSON content headers and a bearer token to every outgoing request, then passes the request
 * on down the OkHttp chain.
 */
package app.api

import app.prefs.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // existing headers are kept, these are added on top
        requestBuilder
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                "Bearer " + PreferenceStore.pref.getString("accessToken", "")!!
            )
        // The token is read from preferences on every request, so a newly saved token takes effect
        // on the next call without rebuilding the client.
        return chain.proceed(requestBuilder.build())
    }
}
