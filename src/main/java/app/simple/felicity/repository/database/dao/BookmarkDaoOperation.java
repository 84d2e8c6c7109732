/*
 * A Room block that either deletes or inserts one bookmark, using the adapters held by a
 * BookmarkDao_Impl. The DAO creates a fresh instance for each call, passing itself so the block
 * can reach its public adapter fields. It then hands that instance to DBUtil.performSuspending,
 * which runs it inside a transaction.
 */
package app.simple.felicity.repository.database.dao;

import androidx.sqlite.SQLiteConnection;

import app.simple.felicity.repository.models.AudioBookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
final class BookmarkDaoOperation implements Function1<SQLiteConnection, Object> {
    private final int classId;
    /**
     * Read only for its adapter fields, which BookmarkDao_Impl sets in its constructor, so the DAO
     * must be fully built before an operation runs.
     */
    private final BookmarkDao_Impl dao;
    private final AudioBookmark bookmark;

    BookmarkDaoOperation(BookmarkDao_Impl dao, AudioBookmark bookmark, int classId) {
        this.classId = classId;
        this.dao = dao;
        this.bookmark = bookmark;
    }

    // classId 0 deletes the bookmark, any other value inserts it
    @Override
    public Object invoke(SQLiteConnection connection) {
        // Both branches return Unit, which matches the Unit result declared by insertBookmark and
        // deleteBookmark.
        switch (classId) {
            case 0 -> {
                dao.__deleteAdapterOfAudioBookmark.handle(connection, bookmark);
                return Unit.INSTANCE;
            }
            default -> {
                dao.__insertAdapterOfAudioBookmark.insert(connection, bookmark);
                return Unit.INSTANCE;
            }
        }
    }
}
