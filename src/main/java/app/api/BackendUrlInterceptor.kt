package app.api

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting for where the backend is: the JVM property backend.url, read once. Unset, calls
 * go to BASE_URL as the app gives it; set, every call under BASE_URL (the base URL and the full
 * URLs that ApiService names) goes to that address instead.
 */
class BackendUrlInterceptor(private val backendUrl: String? = System.getProperty(PROPERTY)) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        if (backendUrl.isNullOrEmpty() || !url.startsWith(BASE_URL)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url((backendUrl + url.removePrefix(BASE_URL)).toHttpUrl()).build())
    }

    companion object {
        const val PROPERTY = "backend.url"
        const val BASE_URL = "https://backend.example/api/app/"
    }
}
