/*
 * Runs suspending blocks one at a time through one coroutine mutex and returns each block's
 * result.
 */
package app.settings

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnimationMutex {
    private val mutex = Mutex()

    suspend fun <R> mutate(block: suspend () -> R): R = mutex.withLock { block() }
}
