/*
 * Wires the repository, sync manager, splash view model and drag animation together, runs each
 * once and prints the results. It needs at least three arguments, the server URL, username and
 * password, or the destructuring throws; an optional fourth becomes a panel security reason.
 */
package com.torbevio.cbplayer

import androidx.compose.runtime.*
import app.settings.*
import com.torbevio.cbplayer.feature.splash.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flowOf

/** Stands in for the host's frame clock: a frame every 16 ms. */
object FrameClock : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        delay(16)
        return onFrame(System.nanoTime())
    }
}

fun main(args: Array<String>) = runBlocking {
    val (serverUrl, username, password) = args
    val repository = XtreamRepository(serverUrl, username, password)
    val syncManager = XtreamCatalogSyncManager(repository)
    println(TryServerOperationContinuation<String>(repository).run())

    // runBlocking is single-threaded, so the launched runner only runs while the main coroutine is
    // suspended, and it is cancelled once the catalog step returns.
    val loading = launch { DelayedLoadingRunner({ println("loading") }, mutableStateOf(false)).run() }
    syncManager.setSyncInProgress(true)
    CatalogReadyContinuation(syncManager, serverUrl, username).run()
    loading.cancel()
    println("${syncManager.catalogs[username]} ${syncManager.syncInProgress.value}")
    println(StreamUrlContinuation(XtreamContentRepository(repository)).run())

    val splashViewModel = SplashViewModel()
    splashViewModel.collectPanelSecurity(flowOf(null, args.getOrNull(3)?.let(::PanelSecurityResult)))
    println(splashViewModel._uiState.value)

    val dragState = AnimatedDragState(0f, FloatVectorConverter)
    // withFrameNanos needs a MonotonicFrameClock in the coroutine context, which FrameClock
    // supplies here.
    withContext(FrameClock) { dragState.animateTo(100f, block = ::println) }
    dragState.snapTo(40f)
    println(dragState.getCurrentValue())
}
