/*
 * Caches artist info by artist name, with one insert and one single-row lookup. Inserts run in a
 * transaction through the insert adapter. Lookups run read-only, bind the name as the query's only
 * parameter and map the row with readArtistInfo.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.MusicBrainzArtistInfo;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * The cache of artist info fetched from MusicBrainz, keyed by artist name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArtistInfoCacheDao_Impl implements ArtistInfoCacheDao {
  public final RoomDatabase __db;

  public final AudioInsertAdapter __insertAdapterOfMusicBrainzArtistInfo;

  public ArtistInfoCacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMusicBrainzArtistInfo = new AudioInsertAdapter(3);
  }

    @Override
    public Object insert(MusicBrainzArtistInfo info, Continuation<? super Unit> $completion) {
        // Runs inside a transaction, so a failed insert leaves no partial row; Unit is returned
        // only to finish the suspending call.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfMusicBrainzArtistInfo.insert(connection, info);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object get(String artistName, Continuation<? super MusicBrainzArtistInfo> $completion) {
        // At most one row is read, and firstOrNull gives null when the name has no cached entry.
        // The name is bound, not spliced into the SQL, so quotes or other special characters in an
        // artist name need no escaping.
        return DBUtil.performSuspending(__db, true, false, connection -> CollectionsKt.firstOrNull(DaoRowReaders.queryList(connection, "SELECT * FROM artist_info_cache WHERE artist_name = ? LIMIT 1", new Object[]{artistName}, DaoRowReaders::readArtistInfo)), (Continuation) $completion);
    }
}
