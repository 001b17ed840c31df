/*
 * Sends player API requests to the server and returns the response body as text, reading it on the
 * IO dispatcher.
 */
package app.settings

import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XtreamRepository(val serverUrl: String, val username: String, val password: String) {
    suspend fun tryServerOperation(
        serverUrl: String?, username: String?, password: String?, action: String?, categoryId: String?, rethrow: Boolean
    ): String? {
        // Null arguments fall back to the stored values; for example, server h, user u, password p
        // and action a give h/player_api.php?username=u&password=p&action=a.
        val url = "${serverUrl ?: this.serverUrl}/player_api.php?username=${username ?: this.username}" +
            "&password=${password ?: this.password}" +
            action?.let { "&action=$it" }.orEmpty() +
            categoryId?.let { "&category_id=$it" }.orEmpty()
        return withContext(Dispatchers.IO) {
            try {
                URL(url).readText()
            } catch (e: IOException) {
                // With rethrow false, an I/O failure becomes null instead of an exception.
                if (rethrow) throw e else null
            }
        }
    }
}
