/*
 * Caches album info by album key, with one insert path and one single-row read. Writes run in a
 * transaction through the insert adapter. Reads run read-only through DaoRowReaders.queryList,
 * with the key bound as the only parameter and each row mapped by readAlbumInfo.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.MusicBrainzAlbumInfo;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/**
 * The cache of album info fetched from MusicBrainz, keyed by album key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumInfoCacheDao_Impl implements AlbumInfoCacheDao {
    public final RoomDatabase __db;

    public final AudioInsertAdapter __insertAdapterOfMusicBrainzAlbumInfo;

    public AlbumInfoCacheDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfMusicBrainzAlbumInfo = new AudioInsertAdapter(2);
    }

    @Override
    public Object insert(MusicBrainzAlbumInfo info, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfMusicBrainzAlbumInfo.insert(connection, info);
            return Unit.INSTANCE;
        }, (Continuation) $completion);
    }

    @Override
    public Object get(String albumKey, Continuation<? super MusicBrainzAlbumInfo> $completion) {
        // LIMIT 1 keeps at most one row, and firstOrNull turns an empty list into null. So
        // get("x") with no row whose album_key is "x" returns null rather than throwing. The key
        // is bound as a parameter, so quotes in it need no escaping.
        return DBUtil.performSuspending(__db, true, false, connection -> CollectionsKt.firstOrNull(DaoRowReaders.queryList(connection, "SELECT * FROM album_info_cache WHERE album_key = ? LIMIT 1", new Object[]{albumKey}, DaoRowReaders::readAlbumInfo)), (Continuation) $completion);
    }
}
