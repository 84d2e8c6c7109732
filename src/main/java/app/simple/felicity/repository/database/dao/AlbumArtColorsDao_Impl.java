package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds the database handle and a single insert adapter; this class runs no SQL of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumArtColorsDao_Impl {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfAlbumArtColors;

    public AlbumArtColorsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAlbumArtColors = new AudioInsertAdapter(1);
    }

}
