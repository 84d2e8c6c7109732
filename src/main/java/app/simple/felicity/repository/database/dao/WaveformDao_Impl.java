package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds the database handle and one insert adapter for waveform data; this class runs no SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaveformDao_Impl {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfWaveformData;

    public WaveformDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWaveformData = new AudioInsertAdapter(13);
    }

}
