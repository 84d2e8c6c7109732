/*
 * Caches the waveform for each audio hash. insert writes one WaveformData in a transaction through
 * the insert adapter, and get looks one up by hash read-only through AudioDaoQuery built with 11.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.WaveformData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saves and loads the cached waveform of a song.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaveformDao_Impl implements WaveformDao {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfWaveformData;

    public WaveformDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfWaveformData = new AudioInsertAdapter(13);
    }

    @Override
    public Object insert(WaveformData data, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfWaveformData.insert(connection, data);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object get(long audioHash, Continuation<? super WaveformData> $completion) {
        // Read-only and outside a transaction; the hash is passed to the query object, the same
        // pattern getColors uses for colours.
        return DBUtil.performSuspending(__db, true, false, new AudioDaoQuery(11, audioHash), (Continuation) $completion);
    }
}
