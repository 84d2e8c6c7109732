package app.simple.felicity.viewmodels.panels;

import android.app.Application;

import app.simple.felicity.extensions.viewmodels.WrappedViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class PreferenceSearchViewModel extends WrappedViewModel {
    /**
     * Starts as an empty query. Observers read searchQuery, a read-only view of this same state.
     */
    public final StateFlowImpl _searchQuery = FlowKt.MutableStateFlow("");
    public final ReadonlyStateFlow searchQuery = FlowKt.asStateFlow(_searchQuery);

    public PreferenceSearchViewModel(Application application) {
        super(application);
    }
}
