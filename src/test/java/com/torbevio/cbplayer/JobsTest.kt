/*
 * Tests the loading delay, the drag animation, splash blocking and the server flow, the last
 * against a local HTTP server that echoes each query string back as its body.
 */
package com.torbevio.cbplayer

import androidx.compose.runtime.*
import app.settings.*
import com.sun.net.httpserver.HttpServer
import com.torbevio.cbplayer.feature.splash.*
import java.net.InetSocketAddress
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.*
import org.junit.Test

class JobsTest {
    @Test
    fun delayedLoadingShowsAfterTheWaitUnlessCancelledOrShown() = runBlocking {
        var shown = 0
        val loadingFlag = mutableStateOf(false)
        // The test expects a runner cancelled after 100 ms not to have called its callback yet.
        withTimeoutOrNull(100) { DelayedLoadingRunner({ shown++ }, loadingFlag).run() }
        assertEquals(0, shown)
        // Both runs share loadingFlag, and only one callback is expected across them.
        DelayedLoadingRunner({ shown++ }, loadingFlag).run()
        DelayedLoadingRunner({ shown++ }, loadingFlag).run()
        assertEquals(1, shown)
    }

    @Test
    fun dragAnimatesToTheTargetAndStopsAtTheBounds() = runBlocking(FrameClock) {
        val state = AnimatedDragState(0f, FloatVectorConverter)
        val frames = mutableListOf<Float>()
        assertEquals(100f, state.animateTo(100f) { frames += it as Float })
        // Starting from rest below the target, a critically damped spring never overshoots, so the
        // frame values never decrease.
        assertTrue(frames.size > 5 && frames == frames.sorted())

        state.upperBoundVector = FloatVectorConverter.toVector(120f)
        frames.clear()
        // With the upper bound at 120, the first frame that would pass it is clamped and ends the
        // loop, so 120 appears exactly once.
        assertEquals(120f, state.animateTo(200f) { frames += it as Float })
        assertEquals(listOf(120f), frames.filter { it == 120f })

        state.snapTo(500f)
        assertEquals(120f, state.getCurrentValue())
    }

    @Test
    fun aPanelSecurityResultBlocksTheSplash() = runBlocking {
        val viewModel = SplashViewModel()
        viewModel.collectPanelSecurity(flowOf(PanelSecurityResult("revoked"), null))
        assertEquals(SplashUiState.PanelSecurityBlocked("revoked"), viewModel._uiState.value)
    }

    @Test
    fun xtreamSignsInSyncsTheCatalogAndGivesTheStreamUrl() = runBlocking {
        // Port 0 lets the OS pick a free port, and a response length of 0 sends the body chunked,
        // at any length.
        val panel = HttpServer.create(InetSocketAddress(0), 0)
        panel.createContext("/player_api.php") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(exchange.requestURI.query.toByteArray()) }
        }
        panel.start()
        val serverUrl = "http://127.0.0.1:${panel.address.port}"
        val repository = XtreamRepository(serverUrl, "alice", "secret")
        val syncManager = XtreamCatalogSyncManager(repository)
        val signIn = TryServerOperationContinuation<String>(repository)
        // No action or category is passed, so only the credentials appear in the echoed query.
        assertEquals("username=alice&password=secret", signIn.run())
        assertEquals("$serverUrl/live/alice/secret/0.ts", StreamUrlContinuation(XtreamContentRepository(repository)).run())
        syncManager.setSyncInProgress(true)
        CatalogReadyContinuation(syncManager, serverUrl, "alice").run()
        assertEquals("username=alice&password=secret&action=get_live_categories", syncManager.catalogs["alice"]?.second)
        assertFalse(syncManager.syncInProgress.value)

        panel.stop(0)
        // With the server stopped, sign-in yields null while the catalog step rethrows; either
        // way, the test expects the sync flag cleared and no catalog stored.
        assertNull(signIn.run())
        syncManager.setSyncInProgress(true)
        assertTrue(runCatching { CatalogReadyContinuation(syncManager, serverUrl, "bob").run() }.isFailure)
        assertFalse(syncManager.syncInProgress.value)
        assertNull(syncManager.catalogs["bob"])
    }
}
