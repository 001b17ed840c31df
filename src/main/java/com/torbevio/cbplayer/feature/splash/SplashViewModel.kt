/*
 * Exposes the splash UI state as a StateFlow that starts as null, and passes each collected panel
 * security result to a PanelSecurityCollector built on this view model.
 */
package com.torbevio.cbplayer.feature.splash

import app.settings.PanelSecurityResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface SplashUiState {
    data class PanelSecurityBlocked(val reason: String?) : SplashUiState
}

class SplashViewModel {
    @JvmField
    val _uiState = MutableStateFlow<SplashUiState?>(null)

    suspend fun collectPanelSecurity(results: Flow<PanelSecurityResult?>) = results.collect(PanelSecurityCollector(this))
}
