package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaybackQueueDao_Impl {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfPlaybackQueueEntry;

    // Holds the database handle and one insert adapter for playback queue entries; no SQL runs
    // here.
    public PlaybackQueueDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPlaybackQueueEntry = new AudioInsertAdapter(7);
    }

}
