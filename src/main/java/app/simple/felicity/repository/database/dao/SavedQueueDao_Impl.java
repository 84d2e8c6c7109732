/*
 * Stores and reads saved queues, each identified by an integer queue id. Deleting a queue and
 * loading its entries or its audio each build a SavedQueueDaoOperation from the queue id and a
 * number, 0, 1 or 2. They run it through DBUtil.performSuspending, the delete inside a transaction
 * and the two loads read-only.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.SavedQueueEntry;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SavedQueueDaoOperation does not read this class; it builds its own statements from a queue id.
 * Inserts go through the adapter here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedQueueDao_Impl implements SavedQueueDao {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfSavedQueueEntry;

    public SavedQueueDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSavedQueueEntry = new AudioInsertAdapter(11);
    }

    @Override
    public Object insertEntries(List<SavedQueueEntry> entries, Continuation<? super Unit> $completion) {
        // The whole entry list is written in one transaction, so a failing row rolls back the
        // batch.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfSavedQueueEntry.insert(connection, entries);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object deleteQueue(int queueId, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, new SavedQueueDaoOperation(queueId, 0), (Continuation) $completion);
    }

    @Override
    public Object getQueueEntries(int queueId, Continuation<? super List<SavedQueueEntry>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new SavedQueueDaoOperation(queueId, 1), (Continuation) $completion);
    }

    @Override
    public Object getQueueAudios(int queueId, Continuation<? super List<? extends Audio>> $completion) {
        // Number 2 reaches the operation's default branch, which returns audio in position order.
        // A position whose hash has no audio row is left out, so this list can be shorter than the
        // one getQueueEntries returns.
        return DBUtil.performSuspending(__db, true, false, new SavedQueueDaoOperation(queueId, 2), (Continuation) $completion);
    }
}
