/*
 * Keeps a Compose sync flag and caches, per account id, the fetch time and the live categories
 * response.
 */
package app.settings

import androidx.compose.runtime.mutableStateOf

class XtreamCatalogSyncManager(private val repository: XtreamRepository) {
    val syncInProgress = mutableStateOf(false)
    val catalogs = mutableMapOf<String, Pair<Long, String?>>()

    fun setSyncInProgress(inProgress: Boolean) {
        syncInProgress.value = inProgress
    }

    /**
     * The request rethrows I/O failures, so a failed fetch leaves the map entry as it was.
     */
    suspend fun loadBasicCatalog(now: Long, serverUrl: String, accountId: String) {
        catalogs[accountId] = now to repository.tryServerOperation(serverUrl, null, null, "get_live_categories", null, true)
    }
}
