/*
 * Returns owner.getStreamUrl called with 0.
 */
package app.settings

internal class StreamUrlContinuation(private val owner: XtreamContentRepository) {
    suspend fun run(): Any? {
        return owner.getStreamUrl(0)
    }
}
