package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

/**
 * SavedQueueDaoOperation does not use this class; it builds its own statements from a queue id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedQueueDao_Impl {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfSavedQueueEntry;

    public SavedQueueDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSavedQueueEntry = new AudioInsertAdapter(11);
    }

}
