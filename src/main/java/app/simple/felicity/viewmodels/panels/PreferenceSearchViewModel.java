/*
 * Keeps the preference search query as observable state: a mutable flow that starts empty, plus a
 * read-only view of it for observers.
 */
package app.simple.felicity.viewmodels.panels;

import android.app.Application;

import app.simple.felicity.extensions.viewmodels.WrappedViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PreferenceSearchViewModel extends WrappedViewModel {
    public final MutableStateFlow<String> _searchQuery = StateFlowKt.MutableStateFlow("");
    /**
     * Read-only view backed by _searchQuery, so it always shows the latest value written there.
     */
    public final StateFlow<String> searchQuery = FlowKt.asStateFlow(_searchQuery);

    public PreferenceSearchViewModel(Application application) {
        super(application);
    }
}
