/*
 * Stores and fetches one colour record per audio hash through Room. Both methods run their work
 * through DBUtil.performSuspending on the shared database handle: insert writes inside a
 * transaction through the single insert adapter, and getColors reads without a transaction through
 * a query object keyed by the hash.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.AlbumArtColors;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Saves and loads the colours taken from a song's cover art.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumArtColorsDao_Impl implements AlbumArtColorsDao {
    public final RoomDatabase __db;

    // Built once in the constructor and reused by every insert.
    public final AudioInsertAdapter __insertAdapterOfAlbumArtColors;

    public AlbumArtColorsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAlbumArtColors = new AudioInsertAdapter(1);
    }

    @Override
    public Object insert(AlbumArtColors colors, Continuation<? super Unit> $completion) {
        // The flags are read-only false and transaction true, so the row is committed whole or not
        // at all; the block returns Unit to complete the suspending call.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfAlbumArtColors.insert(connection, colors);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object getColors(long audioHash, Continuation<? super AlbumArtColors> $completion) {
        return DBUtil.performSuspending(__db, true, false, new AudioDaoQuery(1, audioHash), (Continuation) $completion);
    }
}
