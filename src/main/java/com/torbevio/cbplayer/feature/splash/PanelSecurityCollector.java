/*
 * Collects flow values and, for each non-null panel security result, writes a blocked splash state
 * carrying that result's reason into the view model's UI state.
 */
package com.torbevio.cbplayer.feature.splash;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import app.settings.PanelSecurityResult;

import kotlin.coroutines.Continuation;

public final class PanelSecurityCollector implements FlowCollector<Object> {

    public final SplashViewModel viewModel;

    public PanelSecurityCollector(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    // Switches the splash UI to the blocked state whenever a panel security result is emitted.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Null casts without error and is skipped below; a value of any other type throws
        // ClassCastException.
        PanelSecurityResult panelSecurityResult = (PanelSecurityResult) value;
        if (panelSecurityResult != null) {
            viewModel._uiState.setValue(new SplashUiState.PanelSecurityBlocked(panelSecurityResult.reason));
        }
        // Returning Unit completes the emit immediately, without suspending.
        return Unit.INSTANCE;
    }
}
