/*
 * Holds one library song as a Room row and as a Parcelable, with the same field order used by the
 * column layout, by writeToParcel and by the Parcel constructor. Each field has a plain getter and
 * setter, and the boolean flags also have get-style and older-named accessors. Derived views such
 * as getData, getFormat and getAudioQuality read the stored fields without changing them. equals
 * and hashCode cover every field, so two copies of a song with different flags or tags are not
 * equal.
 */
package app.simple.felicity.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Locale;
import java.util.Objects;

/**
 * One song of the library, a row of the audio table. The fields follow the table's column order,
 * which every statement and row reader of the DAOs relies on. id is the row key; hash identifies
 * the file (unique in the table) and is what bookmarks, playlists, queues and stats store.
 * <p>
 * Written in Java with plain getters and setters so that both builds of the DAO code work on it:
 * flags read as isFavorite() and getFavorite() alike, and every setter is a real method.
 */
@Entity(tableName = "audio", indices = {@Index(value = {"hash"}, unique = true)})
public class Audio implements Parcelable {
    /** The column that rows of other tables point at (bookmarks, playlists, stats). */
    public static final String ID = "hash";

    // These are matched as substrings of the lower-cased mime type or file extension, not as whole
    // words.
    private static final String[] LOSSLESS = {"flac", "alac", "wav", "aif", "ape", "wavpack", "wv", "dsd", "dsf", "pcm"};

    // Rebuilds an Audio through the Parcel constructor, so that constructor and writeToParcel must
    // stay in step.
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    private String name;
    // Generated on insert when zero; the loader leaves it untouched on update, so user flags stay
    // with the same row.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // Derived from the uri by AudioDatabaseLoader.hashOf, so it is stable across rescans of the
    // same file.
    private long hash;
    private String title;
    private String artist;
    private String uri;
    private int track;
    private String album;
    private long size;
    private String author;
    @ColumnInfo(name = "album_artist")
    private String albumArtist;
    private String year;
    private long bitrate;
    // In milliseconds, as filled by both tag readers.
    private long duration;
    private String composer;
    private String date;
    @ColumnInfo(name = "disc_number")
    private String discNumber;
    private String genre;
    @ColumnInfo(name = "date_added")
    private long dateAdded;
    // The file's modification time; the loader compares it together with size to decide whether a
    // file changed.
    @ColumnInfo(name = "date_modified")
    private long dateModified;
    @ColumnInfo(name = "date_taken")
    private long dateTaken;
    // Hash of the album and artist tags, shared by every song of the same album.
    @ColumnInfo(name = "album_id")
    private long albumId;
    @ColumnInfo(name = "track_number")
    private String trackNumber;
    private String compilation;
    private String mimeType;
    @ColumnInfo(name = "num_tracks")
    private String numTracks;
    @ColumnInfo(name = "sampling_rate")
    private long sampleRate;
    @ColumnInfo(name = "bit_per_sample")
    private long bitPerSample;
    private String writer;
    // A new Audio starts as available.
    @ColumnInfo(name = "is_available")
    private boolean available = true;
    @ColumnInfo(name = "is_favorite")
    private boolean favorite;
    @ColumnInfo(name = "always_skip")
    private boolean alwaysSkip;
    // Holds the uri when the file has no plain path.
    private String path;
    @ColumnInfo(name = "replay_gain_track_gain")
    private String replayGainTrackGain;
    @ColumnInfo(name = "replay_gain_track_peak")
    private String replayGainTrackPeak;
    @ColumnInfo(name = "replay_gain_album_gain")
    private String replayGainAlbumGain;
    @ColumnInfo(name = "replay_gain_album_peak")
    private String replayGainAlbumPeak;

    public Audio() {
    }

    /** Reads back in the order writeToParcel wrote. */
    protected Audio(Parcel in) {
        // Reads in exactly the order of writeToParcel; a field added, removed or moved in one
        // place must be matched in the other, or every later field is read wrong.
        name = in.readString();
        id = in.readLong();
        hash = in.readLong();
        title = in.readString();
        artist = in.readString();
        uri = in.readString();
        track = in.readInt();
        album = in.readString();
        size = in.readLong();
        author = in.readString();
        albumArtist = in.readString();
        year = in.readString();
        bitrate = in.readLong();
        duration = in.readLong();
        composer = in.readString();
        date = in.readString();
        discNumber = in.readString();
        genre = in.readString();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        dateTaken = in.readLong();
        albumId = in.readLong();
        trackNumber = in.readString();
        compilation = in.readString();
        mimeType = in.readString();
        numTracks = in.readString();
        sampleRate = in.readLong();
        bitPerSample = in.readLong();
        writer = in.readString();
        // Booleans travel as 1 or 0 ints, and any non-zero value reads as true.
        available = in.readInt() != 0;
        favorite = in.readInt() != 0;
        alwaysSkip = in.readInt() != 0;
        path = in.readString();
        replayGainTrackGain = in.readString();
        replayGainTrackPeak = in.readString();
        replayGainAlbumGain = in.readString();
        replayGainAlbumPeak = in.readString();
    }

    public static boolean isSafUri(String value) {
        // Throws on a null value.
        return value.startsWith("content://");
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getHash() { return hash; }
    public void setHash(long hash) { this.hash = hash; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public int getTrack() { return track; }
    public void setTrack(int track) { this.track = track; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getAlbumArtist() { return albumArtist; }
    public void setAlbumArtist(String albumArtist) { this.albumArtist = albumArtist; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public long getBitrate() { return bitrate; }
    public void setBitrate(long bitrate) { this.bitrate = bitrate; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getComposer() { return composer; }
    public void setComposer(String composer) { this.composer = composer; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getDiscNumber() { return discNumber; }
    public void setDiscNumber(String discNumber) { this.discNumber = discNumber; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public long getDateAdded() { return dateAdded; }
    public void setDateAdded(long dateAdded) { this.dateAdded = dateAdded; }
    public long getDateModified() { return dateModified; }
    public void setDateModified(long dateModified) { this.dateModified = dateModified; }
    public long getDateTaken() { return dateTaken; }
    public void setDateTaken(long dateTaken) { this.dateTaken = dateTaken; }
    public long getAlbumId() { return albumId; }
    public void setAlbumId(long albumId) { this.albumId = albumId; }
    public String getTrackNumber() { return trackNumber; }
    public void setTrackNumber(String trackNumber) { this.trackNumber = trackNumber; }
    public String getCompilation() { return compilation; }
    public void setCompilation(String compilation) { this.compilation = compilation; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getNumTracks() { return numTracks; }
    public void setNumTracks(String numTracks) { this.numTracks = numTracks; }
    public long getSampleRate() { return sampleRate; }
    public void setSampleRate(long sampleRate) { this.sampleRate = sampleRate; }
    public long getBitPerSample() { return bitPerSample; }
    public void setBitPerSample(long bitPerSample) { this.bitPerSample = bitPerSample; }
    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }
    public boolean isAvailable() { return available; }
    public boolean getAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public boolean isFavorite() { return favorite; }
    public boolean getFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public boolean isAlwaysSkip() { return alwaysSkip; }
    public boolean getAlwaysSkip() { return alwaysSkip; }
    public void setAlwaysSkip(boolean alwaysSkip) { this.alwaysSkip = alwaysSkip; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getReplayGainTrackGain() { return replayGainTrackGain; }
    public void setReplayGainTrackGain(String replayGainTrackGain) { this.replayGainTrackGain = replayGainTrackGain; }
    public String getReplayGainTrackPeak() { return replayGainTrackPeak; }
    public void setReplayGainTrackPeak(String replayGainTrackPeak) { this.replayGainTrackPeak = replayGainTrackPeak; }
    public String getReplayGainAlbumGain() { return replayGainAlbumGain; }
    public void setReplayGainAlbumGain(String replayGainAlbumGain) { this.replayGainAlbumGain = replayGainAlbumGain; }
    public String getReplayGainAlbumPeak() { return replayGainAlbumPeak; }
    public void setReplayGainAlbumPeak(String replayGainAlbumPeak) { this.replayGainAlbumPeak = replayGainAlbumPeak; }
    /** The file's location as the older screens read it: the path, else the uri, else "". */
    public String getData() { return path != null ? path : uri != null ? uri : ""; }

    /** The older name of the favourite flag. */
    public boolean isFavoriteFlag() { return favorite; }
    public void setFavoriteFlag(boolean favorite) { this.favorite = favorite; }

    /** The container or codec name taken from the mime type, e.g. "FLAC" for "audio/flac". */
    public String getFormat() {
        if (mimeType == null) return null;
        String type = mimeType.substring(mimeType.lastIndexOf('/') + 1);
        if (type.startsWith("x-")) type = type.substring(2);
        return type.toUpperCase(Locale.ROOT);
    }

    /**
     * 4 = hi-res (lossless above 16 bit or 48 kHz), 3 = lossless, 2 = high-quality lossy
     * (320 kbps and up), 1 = any other known format, 0 = unknown.
     */
    public int getAudioQuality() {
        // The mime type wins over the extension; a path without a dot and a null mime type leave
        // the type empty.
        String type = mimeType != null ? mimeType : path != null && path.lastIndexOf('.') >= 0
                ? path.substring(path.lastIndexOf('.') + 1) : "";
        type = type.toLowerCase(Locale.ROOT);
        for (String lossless : LOSSLESS) {
            if (type.contains(lossless)) {
                // A "audio/flac" file at 24 bit or 96000 Hz gives 4; at 16 bit and 44100 Hz it
                // gives 3.
                return bitPerSample > 16 || sampleRate > 48000 ? 4 : 3;
            }
        }
        // Compared in kbps, the unit both tag readers store.
        if (bitrate >= 320) return 2;
        // An empty type with a bitrate under 320 gives 0.
        return type.isEmpty() ? 0 : 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        parcel.writeString(name);
        parcel.writeLong(id);
        parcel.writeLong(hash);
        parcel.writeString(title);
        parcel.writeString(artist);
        parcel.writeString(uri);
        parcel.writeInt(track);
        parcel.writeString(album);
        parcel.writeLong(size);
        parcel.writeString(author);
        parcel.writeString(albumArtist);
        parcel.writeString(year);
        parcel.writeLong(bitrate);
        parcel.writeLong(duration);
        parcel.writeString(composer);
        parcel.writeString(date);
        parcel.writeString(discNumber);
        parcel.writeString(genre);
        parcel.writeLong(dateAdded);
        parcel.writeLong(dateModified);
        parcel.writeLong(dateTaken);
        parcel.writeLong(albumId);
        parcel.writeString(trackNumber);
        parcel.writeString(compilation);
        parcel.writeString(mimeType);
        parcel.writeString(numTracks);
        parcel.writeLong(sampleRate);
        parcel.writeLong(bitPerSample);
        parcel.writeString(writer);
        parcel.writeInt(available ? 1 : 0);
        parcel.writeInt(favorite ? 1 : 0);
        parcel.writeInt(alwaysSkip ? 1 : 0);
        parcel.writeString(path);
        parcel.writeString(replayGainTrackGain);
        parcel.writeString(replayGainTrackPeak);
        parcel.writeString(replayGainAlbumGain);
        parcel.writeString(replayGainAlbumPeak);
    }

    @Override
    public int describeContents() { return 0; }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Audio)) return false;
        Audio other = (Audio) o;
        // Every field takes part, so a row read again after a flag change is no longer equal to
        // the earlier copy.
        return Objects.equals(name, other.name)
                && id == other.id
                && hash == other.hash
                && Objects.equals(title, other.title)
                && Objects.equals(artist, other.artist)
                && Objects.equals(uri, other.uri)
                && track == other.track
                && Objects.equals(album, other.album)
                && size == other.size
                && Objects.equals(author, other.author)
                && Objects.equals(albumArtist, other.albumArtist)
                && Objects.equals(year, other.year)
                && bitrate == other.bitrate
                && duration == other.duration
                && Objects.equals(composer, other.composer)
                && Objects.equals(date, other.date)
                && Objects.equals(discNumber, other.discNumber)
                && Objects.equals(genre, other.genre)
                && dateAdded == other.dateAdded
                && dateModified == other.dateModified
                && dateTaken == other.dateTaken
                && albumId == other.albumId
                && Objects.equals(trackNumber, other.trackNumber)
                && Objects.equals(compilation, other.compilation)
                && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(numTracks, other.numTracks)
                && sampleRate == other.sampleRate
                && bitPerSample == other.bitPerSample
                && Objects.equals(writer, other.writer)
                && available == other.available
                && favorite == other.favorite
                && alwaysSkip == other.alwaysSkip
                && Objects.equals(path, other.path)
                && Objects.equals(replayGainTrackGain, other.replayGainTrackGain)
                && Objects.equals(replayGainTrackPeak, other.replayGainTrackPeak)
                && Objects.equals(replayGainAlbumGain, other.replayGainAlbumGain)
                && Objects.equals(replayGainAlbumPeak, other.replayGainAlbumPeak);
    }

    @Override
    public int hashCode() { return Objects.hash(name, id, hash, title, artist, uri, track, album, size, author, albumArtist, year, bitrate, duration, composer, date, discNumber, genre, dateAdded, dateModified, dateTaken, albumId, trackNumber, compilation, mimeType, numTracks, sampleRate, bitPerSample, writer, available, favorite, alwaysSkip, path, replayGainTrackGain, replayGainTrackPeak, replayGainAlbumGain, replayGainAlbumPeak); }
    @Override
    public String toString() { return "Audio(id=" + id + ", hash=" + hash + ", title=" + title + ", path=" + path + ")"; }
}
