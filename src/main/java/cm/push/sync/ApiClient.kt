package cm.push.sync

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Talks to the push backend: requests run on a background thread, their callbacks on the main thread.
 */
internal object ApiClient {
    /** Manifest meta-data of the application that holds the backend's address */
    const val BASE_URL_KEY = "com.cm.cmpush.API_URL"

    private val executor = Executors.newSingleThreadExecutor()

    fun baseUrl(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(BASE_URL_KEY) ?: ""

    /**
     * Sends [body] (if any) with [method] to [url]: a 2xx answer goes to [success], any other to [failure],
     * a request that could not be made to [exception].
     */
    fun request(url: String, method: String, body: JSONObject?,
                success: (Int, String) -> Unit,
                failure: (Int, String) -> Unit,
                exception: (Exception) -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = method
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.setRequestProperty("Accept", "application/json")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                }
                val statusCode = connection.responseCode
                val stream = if (statusCode < 400) connection.inputStream else connection.errorStream
                val result = stream?.bufferedReader()?.use { it.readText() } ?: ""
                connection.disconnect()
                handler.post {
                    if (statusCode in 200..299) success(statusCode, result) else failure(statusCode, result)
                }
            } catch (e: Exception) {
                handler.post { exception(e) }
            }
        }
    }
}
