/*
 * Runs a statement on saved_queue for one queue id, inside a DBUtil.performSuspending block
 * started by SavedQueueDao_Impl. Each branch prepares its own SQL, binds the id, steps through the
 * results and builds plain objects from columns looked up by name. It closes the statement in a
 * finally block. The audio branch joins on hash, so its list can differ in length from the entry
 * list. Any failure leaves invoke unchanged through a generic rethrow helper.
 */
package app.simple.felicity.repository.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.SavedQueueEntry;

import java.util.ArrayList;

import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
final class SavedQueueDaoOperation implements Function1<SQLiteConnection, Object> {
    /**
     * Set once, so an instance always runs the same branch; SavedQueueDao_Impl makes a new
     * instance for every call and passes 0, 1 or 2.
     */
    private final int classId;
    /**
     * Bound as the only parameter of every statement here, widened from int to long by bindLong.
     */
    private final int queueId;

    SavedQueueDaoOperation(int queueId, int classId) {
        this.classId = classId;
        this.queueId = queueId;
    }

    // classId 0 deletes the queue, 1 loads its entries, any other value loads its audio
    @Override
    public Object invoke(SQLiteConnection connection) {
        // Wraps every branch so that any Throwable leaves through rethrow as it is, with no
        // wrapping exception around it.
        try {
            switch (classId) {
                case 0 -> {
                    // Removes every row for this queue at once, whatever its position; rows of
                    // other queues stay.
                    SQLiteStatement statement = connection.prepare("DELETE FROM saved_queue WHERE queue_id = ?");
                    try {
                        // SQLite parameter indexes start at 1, so 1 is the single ? in the SQL.
                        statement.bindLong(1, queueId);
                        // A DELETE yields no rows, so one step runs it to completion and its false
                        // result is ignored.
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when bind or step throws,
                        // before the outer catch rethrows.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    // Sorting by queue_pos returns entries in position order whatever order they
                    // were inserted in, so rows at positions 2, 0 and 1 come back as 0, 1, 2.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM saved_queue WHERE queue_id = ? ORDER BY queue_pos ASC");
                    ArrayList<SavedQueueEntry> entries;
                    try {
                        statement.bindLong(1, queueId);
                        // Columns are found by name once, before the loop, so the column order of
                        // SELECT * does not matter. A missing column throws here, before any row
                        // is read.
                        int queueIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "queue_id");
                        int queuePosIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "queue_pos");
                        int audioHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "audio_hash");
                        int lastPositionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_position");
                        int lastSeekIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_seek");
                        entries = new ArrayList<>();
                        // step returns true once for each row, so a queue id with no rows gives an
                        // empty list, not null.
                        while (statement.step()) {
                            // queue_id, queue_pos and last_position are narrowed from long to int,
                            // so their stored values must fit in 32 bits. audio_hash and last_seek
                            // stay long.
                            int entryQueueId = (int) statement.getLong(queueIdIndex);
                            int queuePos = (int) statement.getLong(queuePosIndex);
                            long audioHash = statement.getLong(audioHashIndex);
                            int lastPosition = (int) statement.getLong(lastPositionIndex);
                            long lastSeek = statement.getLong(lastSeekIndex);
                            // Arguments follow the SavedQueueEntry constructor order: queue id,
                            // position, hash, last position, last seek.
                            entries.add(new SavedQueueEntry(entryQueueId, queuePos, audioHash, lastPosition, lastSeek));
                        }
                    } finally {
                        statement.close();
                    }
                    return entries;
                }
                default -> {
                    // The inner join drops any position whose hash has no audio row. GROUP BY
                    // sq.queue_pos keeps one row per position even if several audio rows share
                    // that hash. For example, positions 0, 1 and 2 holding hashes 10, 10 and 99,
                    // with no audio row for 99, yield two audio objects for hash 10 in position
                    // order. A repeated song therefore appears once per position.
                    SQLiteStatement statement = connection.prepare("\n        SELECT a.* FROM audio a\n        INNER JOIN saved_queue sq ON a.hash = sq.audio_hash\n        WHERE sq.queue_id = ?\n        GROUP BY sq.queue_pos\n        ORDER BY sq.queue_pos ASC\n    ");
                    ArrayList<Audio> audios;
                    try {
                        statement.bindLong(1, queueId);
                        // These names must match the audio table exactly, including the camel-case
                        // mimeType. getColumnIndexOrThrow fails on any missing name before the
                        // first row is read.
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int hashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hash");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int artistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "artist");
                        int uriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uri");
                        int trackIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "track");
                        int albumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "album");
                        int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "size");
                        int authorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
                        int albumArtistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "album_artist");
                        int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
                        int bitrateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bitrate");
                        int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                        int composerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "composer");
                        int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                        int discNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "disc_number");
                        int genreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genre");
                        int dateAddedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_added");
                        int dateModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_modified");
                        int dateTakenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date_taken");
                        int albumIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "album_id");
                        int trackNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "track_number");
                        int compilationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "compilation");
                        int mimeTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mimeType");
                        int numTracksIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num_tracks");
                        int samplingRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sampling_rate");
                        int bitPerSampleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bit_per_sample");
                        int writerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "writer");
                        int isAvailableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_available");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                        int alwaysSkipIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "always_skip");
                        int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "path");
                        int trackGainIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replay_gain_track_gain");
                        int trackPeakIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replay_gain_track_peak");
                        int albumGainIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replay_gain_album_gain");
                        int albumPeakIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "replay_gain_album_peak");
                        // A queue with no matching audio rows gives an empty list.
                        audios = new ArrayList<>();
                        while (statement.step()) {
                            Audio audio = new Audio();
                            // Nullable text columns are checked with isNull first, so SQL NULL
                            // becomes Java null rather than text; numeric columns are read
                            // directly with getLong.
                            audio.setName(statement.isNull(nameIndex) ? null : statement.getText(nameIndex));
                            audio.setId(statement.getLong(idIndex));
                            audio.setHash(statement.getLong(hashIndex));
                            audio.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                            audio.setArtist(statement.isNull(artistIndex) ? null : statement.getText(artistIndex));
                            audio.setUri(statement.isNull(uriIndex) ? null : statement.getText(uriIndex));
                            // track is narrowed to int, while year, disc_number, track_number and
                            // num_tracks below are kept as text rather than numbers.
                            audio.setTrack((int) statement.getLong(trackIndex));
                            audio.setAlbum(statement.isNull(albumIndex) ? null : statement.getText(albumIndex));
                            audio.setSize(statement.getLong(sizeIndex));
                            audio.setAuthor(statement.isNull(authorIndex) ? null : statement.getText(authorIndex));
                            audio.setAlbumArtist(statement.isNull(albumArtistIndex) ? null : statement.getText(albumArtistIndex));
                            audio.setYear(statement.isNull(yearIndex) ? null : statement.getText(yearIndex));
                            audio.setBitrate(statement.getLong(bitrateIndex));
                            audio.setDuration(statement.getLong(durationIndex));
                            audio.setComposer(statement.isNull(composerIndex) ? null : statement.getText(composerIndex));
                            audio.setDate(statement.isNull(dateIndex) ? null : statement.getText(dateIndex));
                            audio.setDiscNumber(statement.isNull(discNumberIndex) ? null : statement.getText(discNumberIndex));
                            audio.setGenre(statement.isNull(genreIndex) ? null : statement.getText(genreIndex));
                            audio.setDateAdded(statement.getLong(dateAddedIndex));
                            audio.setDateModified(statement.getLong(dateModifiedIndex));
                            audio.setDateTaken(statement.getLong(dateTakenIndex));
                            audio.setAlbumId(statement.getLong(albumIdIndex));
                            audio.setTrackNumber(statement.isNull(trackNumberIndex) ? null : statement.getText(trackNumberIndex));
                            audio.setCompilation(statement.isNull(compilationIndex) ? null : statement.getText(compilationIndex));
                            audio.setMimeType(statement.isNull(mimeTypeIndex) ? null : statement.getText(mimeTypeIndex));
                            audio.setNumTracks(statement.isNull(numTracksIndex) ? null : statement.getText(numTracksIndex));
                            // The column sampling_rate feeds setSampleRate; both sample fields are
                            // read as long.
                            audio.setSampleRate(statement.getLong(samplingRateIndex));
                            audio.setBitPerSample(statement.getLong(bitPerSampleIndex));
                            audio.setWriter(statement.isNull(writerIndex) ? null : statement.getText(writerIndex));
                            // The three flags are stored as integers and narrowed to int: 1 reads
                            // as true and 0 as false.
                            audio.setAvailable((int) statement.getLong(isAvailableIndex) != 0);
                            audio.setFavorite((int) statement.getLong(isFavoriteIndex) != 0);
                            audio.setAlwaysSkip((int) statement.getLong(alwaysSkipIndex) != 0);
                            audio.setPath(statement.isNull(pathIndex) ? null : statement.getText(pathIndex));
                            // The four replay gain values are kept as the stored text and are not
                            // parsed here.
                            audio.setReplayGainTrackGain(statement.isNull(trackGainIndex) ? null : statement.getText(trackGainIndex));
                            audio.setReplayGainTrackPeak(statement.isNull(trackPeakIndex) ? null : statement.getText(trackPeakIndex));
                            audio.setReplayGainAlbumGain(statement.isNull(albumGainIndex) ? null : statement.getText(albumGainIndex));
                            audio.setReplayGainAlbumPeak(statement.isNull(albumPeakIndex) ? null : statement.getText(albumPeakIndex));
                            audios.add(audio);
                        }
                    } finally {
                        statement.close();
                    }
                    return audios;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here tells the compiler this path
            // ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so javac sees no checked exception.
        // The cast is erased at run time, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
