package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl {
    public final RoomDatabase __db;

    // BookmarkDaoOperation reads this field and the delete adapter directly, so renaming either
    // breaks it.
    public final AudioInsertAdapter __insertAdapterOfAudioBookmark;

    public final AudioDeleteAdapter __deleteAdapterOfAudioBookmark;

    public BookmarkDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAudioBookmark = new AudioInsertAdapter(4);
        this.__deleteAdapterOfAudioBookmark = new AudioDeleteAdapter(2);
    }

}
