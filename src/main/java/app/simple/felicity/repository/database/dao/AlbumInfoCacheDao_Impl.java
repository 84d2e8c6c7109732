package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds the database handle and one insert adapter for album info; this class runs no SQL itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumInfoCacheDao_Impl {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfMusicBrainzAlbumInfo;

    public AlbumInfoCacheDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfMusicBrainzAlbumInfo = new AudioInsertAdapter(2);
    }

}
