/*
 * After 500 ms, sets loadingFlag and calls onShowLoading, unless the flag is already true by then.
 */
package app.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedLoadingRunner(
    private val onShowLoading: () -> Unit,
    private val loadingFlag: MutableState<Boolean>
) {
    suspend fun run() {
        delay(500)
        if (!loadingFlag.value) {
            loadingFlag.value = true
            onShowLoading()
        }
    }
}
