/*
 * Gives each search row two identities. key() is a string made of the row kind and the model's id,
 * so a song and an album sharing an id stay different rows. value() is the wrapped model, which
 * equals and hashCode compare.
 */
package app.simple.felicity.adapters.ui.lists;

import java.util.Objects;

import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.Genre;

/**
 * One row of the search results: a section header or a song, album, artist or genre.
 */
public abstract class SearchAdapterItem {

    /** What makes two rows the same row for the differ. */
    abstract Object key();

    @Override
    public boolean equals(Object obj) {
        // Rows of different subclasses never match, even when their wrapped values are equal; null
        // gives false.
        return obj != null && obj.getClass() == getClass() && Objects.equals(value(), ((SearchAdapterItem) obj).value());
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares, so equal rows share a hash; a null value
        // hashes to 0.
        return Objects.hashCode(value());
    }

    abstract Object value();

    public static final class Header extends SearchAdapterItem {
        public final String title;

        public Header(String title) {
            this.title = title;
        }

        Object key() {
            // Two headers with the same title share a key, so the differ treats them as one row.
            return "header:" + title;
        }

        Object value() {
            return title;
        }
    }

    public static final class SongItem extends SearchAdapterItem {
        public final Audio audio;

        public SongItem(Audio audio) {
            this.audio = audio;
        }

        Object key() {
            // For example, a song whose id is 42 gets the key "song:42".
            return "song:" + audio.getId();
        }

        Object value() {
            return audio;
        }
    }

    public static final class AlbumItem extends SearchAdapterItem {
        public final Album album;

        public AlbumItem(Album album) {
            this.album = album;
        }

        Object key() {
            return "album:" + album.getId();
        }

        Object value() {
            return album;
        }
    }

    public static final class ArtistItem extends SearchAdapterItem {
        public final Artist artist;

        public ArtistItem(Artist artist) {
            this.artist = artist;
        }

        Object key() {
            return "artist:" + artist.getId();
        }

        Object value() {
            return artist;
        }
    }

    public static final class GenreItem extends SearchAdapterItem {
        public final Genre genre;

        public GenreItem(Genre genre) {
            this.genre = genre;
        }

        Object key() {
            return "genre:" + genre.getId();
        }

        Object value() {
            return genre;
        }
    }
}
