package app.simple.felicity.viewmodels.player;

import android.app.Application;
import android.os.Handler;

import app.simple.felicity.decorations.lrc.model.LrcData;
import app.simple.felicity.extensions.viewmodels.WrappedViewModel;
import app.simple.felicity.managers.LyricsManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LyricsViewModel extends WrappedViewModel {
    public final LyricsManager lyricsManager;
    public final StateFlow lrcData;
    public final StateFlow loadingStatus;

    public LyricsViewModel(Application application, LyricsManager lyricsManager) {
        super(application);
        this.lyricsManager = lyricsManager;
        // Both flows belong to the manager, so this model adds no lyrics state of its own.
        lrcData = lyricsManager.getLrcData();
        loadingStatus = lyricsManager.getLoadingStatus();
    }

    /**
     * Shifts the current song's sync offset by [deltaMs] milliseconds and schedules a debounced save.
     *
     * Only local state is updated here; the 1.5s save timer restarts on each call.
     * Nothing happens when no lyrics entries are loaded.
     */
    public final void seekBy(long deltaMs) {
        LyricsManager lyricsManager = this.lyricsManager;
        Runnable syncSaveRunnable = lyricsManager.getSyncSaveRunnable();
        Handler syncSaveHandler = lyricsManager.getSyncSaveHandler();
        LrcData value = (LrcData) lyricsManager.get_lrcData().getValue();
        if (value != null && !value.entries.isEmpty()) {
            // Deltas add up. From 0, calls of +200 and then -50 leave the offset at 150.
            long offset = lyricsManager.getPendingSyncDeltaMs() + deltaMs;
            lyricsManager.setPendingSyncDeltaMs(offset);
            lyricsManager.setSyncOffset(offset);
            MutableStateFlow syncOffsetFlow = lyricsManager.get_syncOffsetMs();
            // Observers see the new offset at once, before the delayed save runs.
            syncOffsetFlow.setValue(Long.valueOf(offset));
            // The pending save is removed first, so it fires once, 1.5s after the last call, not
            // once per call.
            syncSaveHandler.removeCallbacks(syncSaveRunnable);
            syncSaveHandler.postDelayed(syncSaveRunnable, 1500L);
        }
    }
}
