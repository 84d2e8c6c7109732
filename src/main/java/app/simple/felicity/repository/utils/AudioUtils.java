/*
 * Turns raw Audio metadata into display strings, returning "Unknown" whenever the relevant field
 * is null, blank or not positive.
 */
package app.simple.felicity.repository.utils;

import app.simple.felicity.repository.models.Audio;

import java.util.Arrays;
import java.util.Locale;

import app.simple.felicity.preferences.SharedPreferences;
import kotlin.text.StringsKt;

public abstract class AudioUtils {
    /**
     * Read once from the "album_artist_over_artist" preference, defaulting to false, when the
     * class is first loaded. Later preference changes only take effect if some code assigns this
     * public field.
     */
    public static boolean albumArtistOverArtist = SharedPreferences.getSharedPreferences().getBoolean("album_artist_over_artist", false);

    public static String getProperAlbum(Audio audio) {
        // Calling getClass throws a NullPointerException for a null audio before any field is
        // read.
        audio.getClass();
        String album = audio.getAlbum();
        return (album == null || StringsKt.isBlank(album)) ? "Unknown" : album;
    }

    public static String getProperArtists(Audio audio) {
        audio.getClass();
        // When set, only the album artist is consulted, so a blank album artist yields "Unknown"
        // even if the plain artist is filled in.
        if (albumArtistOverArtist) {
            String albumArtist = audio.getAlbumArtist();
            if (albumArtist == null || StringsKt.isBlank(albumArtist)) {
                return "Unknown";
            }
            return albumArtist;
        } else {
            String artist = audio.getArtist();
            if (artist == null || StringsKt.isBlank(artist)) {
                return "Unknown";
            }
            return artist;
        }
    }

    public static String getProperBitrate(Audio audio) {
        audio.getClass();
        // Values of 1000 kbps and above switch to Mbps with one decimal, and Locale.US keeps the
        // separator a dot. For example, 1411 gives "1.4 Mbps".
        if (audio.getBitrate() >= 1000.0d) {
            String format = String.format(Locale.US, "%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(audio.getBitrate() / 1000.0d)}, 1));
            return format;
        }
        // Zero or negative bitrates fall through to "Unknown".
        if (audio.getBitrate() > 0) {
            return audio.getBitrate() + " kbps";
        }
        return "Unknown";
    }

    // Falls back to the file name from the path, then from the name, when the title is blank.
    public static String getProperTitle(Audio audio) {
        audio.getClass();
        String title = audio.getTitle();
        String strSubstringAfterLast = null;
        String path = audio.getPath();
        // When the path has no '/', substringAfterLast returns the whole path.
        String strSubstringAfterLast2 = path != null ? StringsKt.substringAfterLast(path, '/', path) : null;
        // getName is dereferenced unconditionally, so a null name throws even when a title is
        // present.
        String string = audio.getName().toString();
        String strSubstringAfterLast3 = StringsKt.substringAfterLast(string, '/', string);
        if (strSubstringAfterLast2 == null || StringsKt.isBlank(strSubstringAfterLast2)) {
            strSubstringAfterLast2 = strSubstringAfterLast3;
        }
        if (!StringsKt.isBlank(strSubstringAfterLast2)) {
            strSubstringAfterLast = strSubstringAfterLast2;
        }
        if (strSubstringAfterLast == null) {
            strSubstringAfterLast = "Unknown";
        }
        // The file-name fallback is computed before this check but used only when the title is
        // null or blank. For example, a blank title with path "/music/a.mp3" returns "a.mp3".
        if (title != null && !StringsKt.isBlank(title)) {
            return title;
        }
        return strSubstringAfterLast;
    }
}
