package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;

/**
 * Holds the database handle and one insert adapter for artist info; this class runs no SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtistInfoCacheDao_Impl {
  public final RoomDatabase __db;

  public final AudioInsertAdapter __insertAdapterOfMusicBrainzArtistInfo;

  public ArtistInfoCacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMusicBrainzArtistInfo = new AudioInsertAdapter(3);
  }

}
