/*
 * Loads the basic catalog stamped with the current time, then clears owner's sync-in-progress
 * flag, even if loading throws.
 */
package app.settings

internal class CatalogReadyContinuation(
    private val owner: XtreamCatalogSyncManager,
    private val serverUrl: String,
    private val accountId: String
) {
    suspend fun run() {
        try {
            val now = System.currentTimeMillis()
            owner.loadBasicCatalog(now, serverUrl, accountId)
        } finally {
            owner.setSyncInProgress(false)
        }
    }
}
