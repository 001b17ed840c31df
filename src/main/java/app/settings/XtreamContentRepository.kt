/*
 * Builds a live stream URL from the repository's stored server and credentials.
 */
package app.settings

class XtreamContentRepository(private val repository: XtreamRepository) {
    fun getStreamUrl(streamId: Int) = with(repository) { "$serverUrl/live/$username/$password/$streamId.ts" }
}
