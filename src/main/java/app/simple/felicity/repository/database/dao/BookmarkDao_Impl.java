/*
 * Reads and writes audio bookmarks. One-shot reads and both writes go through
 * DBUtil.performSuspending, with the writes inside a transaction. The two Flow methods use
 * FlowUtil.createFlow, which reruns their block whenever a listed table changes. Single inserts
 * and deletes are passed to BookmarkDaoOperation, which reaches back into this class's adapter
 * fields. Per-audio bookmark lists come from AudioDaoQuery built with 3 for one-shot reads and 4
 * for the flow.
 */
package app.simple.felicity.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.AudioBookmark;
import app.simple.felicity.repository.models.AudioWithBookmarks;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
    public final RoomDatabase __db;

    // Public so BookmarkDaoOperation can call it; it is created once here and shared by every
    // insert.
    public final AudioInsertAdapter __insertAdapterOfAudioBookmark;

    public final AudioDeleteAdapter __deleteAdapterOfAudioBookmark;

    public BookmarkDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfAudioBookmark = new AudioInsertAdapter(4);
        this.__deleteAdapterOfAudioBookmark = new AudioDeleteAdapter(2);
    }

    @Override
    public Object getBookmarksForAudio(long audioHash, Continuation<? super List<AudioBookmark>> $completion) {
        return DBUtil.performSuspending(__db, true, false, new AudioDaoQuery(3, audioHash), (Continuation) $completion);
    }

    @Override
    public Flow<List<AudioBookmark>> getBookmarksForAudioFlow(long audioHash) {
        // Only audio_bookmarks is watched, so edits to the audio table alone do not re-emit this
        // flow.
        return FlowUtil.createFlow(__db, false, new String[]{"audio_bookmarks"}, (Function1) new AudioDaoQuery(4, audioHash));
    }

    @Override
    public Object insertBookmark(AudioBookmark bookmark, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, new BookmarkDaoOperation(this, bookmark, 1), (Continuation) $completion);
    }

    @Override
    public Object deleteBookmark(AudioBookmark bookmark, Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, new BookmarkDaoOperation(this, bookmark, 0), (Continuation) $completion);
    }

    @Override
    public Flow<List<AudioWithBookmarks>> getAudioWithBookmarks() {
        // The block runs in a transaction so the audio list and the per-audio bookmark reads see
        // one consistent state. Both tables are watched because a change to either one can alter
        // the result.
        return FlowUtil.createFlow(__db, true, new String[]{"audio_bookmarks", "audio"}, connection -> {
            List<AudioWithBookmarks> result = new ArrayList<>();
            // The IN subquery keeps each audio at most once however many bookmarks it has. Two
            // bookmarks on hash 7 yield one AudioWithBookmarks with a two-item list. Audio rows
            // are mapped with AudioDao_Impl's converter and ordered by title, ignoring case.
            for (Audio audio : DaoRowReaders.queryList(connection,
                    "SELECT * FROM audio WHERE hash IN (SELECT audioHash FROM audio_bookmarks) ORDER BY title COLLATE NOCASE ASC",
                    new Object[0], AudioDao_Impl.Companion::__entityStatementConverter_appSimpleFelicityRepositoryModelsAudio)) {
                // One extra query runs per audio on the same connection, reusing the query number
                // that getBookmarksForAudio uses. The cast is unchecked because invoke returns
                // Object.
                result.add(new AudioWithBookmarks(audio, (List<AudioBookmark>) new AudioDaoQuery(3, audio.getHash()).invoke(connection)));
            }
            return result;
        });
    }
}
