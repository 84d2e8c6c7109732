/*
 * Saves, loads and clears the current playback queue as rows of playback_queue. Writes run in a
 * transaction and the read is read-only. insertAll batches rows through one insert adapter, getAll
 * maps rows with readPlaybackQueueEntry, and clear runs a plain DELETE through
 * DaoRowReaders.queryList.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.PlaybackQueueEntry;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaybackQueueDao_Impl implements PlaybackQueueDao {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfPlaybackQueueEntry;

    // Holds the database handle and one insert adapter for playback queue entries.
    public PlaybackQueueDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfPlaybackQueueEntry = new AudioInsertAdapter(7);
    }

    @Override
    public Object insertAll(List<PlaybackQueueEntry> entries, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // The whole list goes in one transaction, so a failing row rolls back the rest of the
            // batch.
            __insertAdapterOfPlaybackQueueEntry.insert(connection, entries);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<PlaybackQueueEntry>> $completion) {
        // Sorting by queuePos returns entries in queue order, whatever order they were inserted
        // in: rows stored at positions 2, 0 and 1 come back as 0, 1, 2.
        return DBUtil.performSuspending(__db, true, false, connection -> DaoRowReaders.queryList(connection, "SELECT * FROM playback_queue ORDER BY queuePos ASC", new Object[0], DaoRowReaders::readPlaybackQueueEntry), (Continuation) $completion);
    }

    @Override
    public Object clear(Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // The DELETE has no WHERE clause, so every row is removed. It returns no rows, so the
            // reader lambda only satisfies queryList's signature and its list is thrown away.
            DaoRowReaders.queryList(connection, "DELETE FROM playback_queue", new Object[0], statement -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }
}
