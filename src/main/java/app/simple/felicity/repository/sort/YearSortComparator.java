/*
 * Orders several kinds of items (year groups, audio tracks, string-keyed maps, bookmarks,
 * playlists, map entries, albums, genres and lyric lines) with one comparator, whose classId is
 * fixed at construction and picks both the key and the direction used in compare. Each branch
 * pulls one key from each operand and hands the pair to Kotlin's compareValues, which treats null
 * as smaller than any value and otherwise calls compareTo. Descending orders come from passing the
 * second operand first, not from negating the result. Callers must pass items of the type the
 * chosen branch casts to, or a ClassCastException is thrown.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.models.LrcEntryModel;
import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.AudioBookmark;
import app.simple.felicity.repository.models.Genre;
import app.simple.felicity.repository.models.Playlist;
import app.simple.felicity.repository.models.PlaylistWithSongs;
import app.simple.felicity.repository.models.YearGroup;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class YearSortComparator implements Comparator {
    // Selects which sort order this comparator applies.
    public final int classId;

    /**
     * Any int is accepted, and ids outside 0 to 28 fall through to the default branch, which sorts
     * audio by album.
     */
    public YearSortComparator(int i) {
        this.classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // These are shared fallbacks for the second operand: str stays null in the nullable-name
        // branches so a missing name sorts first, and str2 supplies an empty name in the map
        // branches.
        String str = null;
        String str2 = "";
        Object obj3 = obj;
        Object obj4 = obj2;
        switch (this.classId) {
            case 0:
                // Ascending by song count, so smaller groups come first.
                return ComparisonsKt.compareValues(((YearGroup) obj3).getSongCount(), ((YearGroup) obj4).getSongCount());
            case 1:
                // Newest year first, because obj4's year is passed as the first argument.
                return ComparisonsKt.compareValues(((Audio) obj4).getYear(), ((Audio) obj3).getYear());
            case 2:
                // Highest track number first, using the same swapped-operand trick.
                return ComparisonsKt.compareValues(((Audio) obj4).getTrackNumber(), ((Audio) obj3).getTrackNumber());
            case 3:
                // Years are held as text, so each is parsed, and a value that is not an integer
                // becomes Integer.MIN_VALUE and sorts ahead of every real year. For example,
                // "1999" against "n/a" compares 1999 with MIN_VALUE and returns a positive result,
                // placing "n/a" first.
                Integer numIntValue = Integer.MIN_VALUE;
                Integer intOrNull = StringsKt.toIntOrNull(((YearGroup) obj3).getYear());
                Integer numIntValue2 = intOrNull;
                if (intOrNull == null) {
                    numIntValue2 = numIntValue;
                }
                Integer intOrNull2 = StringsKt.toIntOrNull(((YearGroup) obj4).getYear());
                Integer numIntValue3 = intOrNull2;
                if (intOrNull2 == null) {
                    numIntValue3 = numIntValue;
                }
                return ComparisonsKt.compareValues(numIntValue2, numIntValue3);
            case 4:
                Integer numIntValue4 = Integer.MIN_VALUE;
                // Uses the same parsing as case 3 with the operands swapped, giving the newest
                // year first and unparsable years last.
                Integer intOrNull3 = StringsKt.toIntOrNull(((YearGroup) obj4).getYear());
                Integer numIntValue5 = intOrNull3;
                if (intOrNull3 == null) {
                    numIntValue5 = numIntValue4;
                }
                Integer intOrNull4 = StringsKt.toIntOrNull(((YearGroup) obj3).getYear());
                Integer numIntValue6 = intOrNull4;
                if (intOrNull4 == null) {
                    numIntValue6 = numIntValue4;
                }
                return ComparisonsKt.compareValues(numIntValue5, numIntValue6);
            case 5:
                // Descending by song count, so the largest group comes first.
                return ComparisonsKt.compareValues(((YearGroup) obj4).getSongCount(), ((YearGroup) obj3).getSongCount());
            case 6:
                // Sorts maps by their "name" entry, lower-cased with Locale.ROOT so the order does
                // not depend on the device language. A missing or non-String value counts as an
                // empty name and sorts before any non-empty name.
                Map map = (Map) obj3;
                Object obj5 = map.get("name");
                String str3 = obj5 instanceof String ? (String) obj5 : null;
                if (str3 == null) {
                    str3 = "";
                }
                String lowerCase = str3.toLowerCase(Locale.ROOT);
                Map map2 = (Map) obj4;
                Object obj6 = map2.get("name");
                String str4 = obj6 instanceof String ? (String) obj6 : null;
                if (str4 != null) {
                    str2 = str4;
                }
                String lowerCase2 = str2.toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 7:
                // Same key, fallback and direction as case 6.
                Map map3 = (Map) obj3;
                Object obj7 = map3.get("name");
                String str5 = obj7 instanceof String ? (String) obj7 : null;
                if (str5 == null) {
                    str5 = "";
                }
                String lowerCase3 = str5.toLowerCase(Locale.ROOT);
                Map map4 = (Map) obj4;
                Object obj8 = map4.get("name");
                String str6 = obj8 instanceof String ? (String) obj8 : null;
                if (str6 != null) {
                    str2 = str6;
                }
                String lowerCase4 = str2.toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 8:
                // Same key, fallback and direction as case 6.
                Map map5 = (Map) obj3;
                Object obj9 = map5.get("name");
                String str7 = obj9 instanceof String ? (String) obj9 : null;
                if (str7 == null) {
                    str7 = "";
                }
                String lowerCase5 = str7.toLowerCase(Locale.ROOT);
                Map map6 = (Map) obj4;
                Object obj10 = map6.get("name");
                String str8 = obj10 instanceof String ? (String) obj10 : null;
                if (str8 != null) {
                    str2 = str8;
                }
                String lowerCase6 = str2.toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase5, lowerCase6);
            case 9:
                // Earliest bookmark position in milliseconds first.
                return ComparisonsKt.compareValues(Long.valueOf(((AudioBookmark) obj3).getTimestampMs()), Long.valueOf(((AudioBookmark) obj4).getTimestampMs()));
            case 10:
                // Oldest playlist first by creation time, and case 11 below applies the same
                // order.
                return ComparisonsKt.compareValues(Long.valueOf(((Playlist) obj3).getDateCreated()), Long.valueOf(((Playlist) obj4).getDateCreated()));
            case 11:
                return ComparisonsKt.compareValues(Long.valueOf(((Playlist) obj3).getDateCreated()), Long.valueOf(((Playlist) obj4).getDateCreated()));
            case 12:
                // Entries with the larger Integer value come first. Because compareValues ranks
                // null lowest and the operands are swapped, an entry with a null value sorts after
                // every entry that has one.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj4).getValue(), (Integer) ((Map.Entry) obj3).getValue());
            case 13:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj4).getValue(), (Integer) ((Map.Entry) obj3).getValue());
            case 14:
                // Cases 14 to 17 sort playlists ascending by lower-cased name, creation time,
                // modification time and song count. getName is dereferenced directly, so a
                // playlist with a null name throws a NullPointerException here.
                String lowerCase7 = ((PlaylistWithSongs) obj3).getPlaylist().getName().toLowerCase(Locale.ROOT);
                String lowerCase8 = ((PlaylistWithSongs) obj4).getPlaylist().getName().toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase7, lowerCase8);
            case 15:
                return ComparisonsKt.compareValues(Long.valueOf(((PlaylistWithSongs) obj3).getPlaylist().getDateCreated()), Long.valueOf(((PlaylistWithSongs) obj4).getPlaylist().getDateCreated()));
            case 16:
                return ComparisonsKt.compareValues(Long.valueOf(((PlaylistWithSongs) obj3).getPlaylist().getDateModified()), Long.valueOf(((PlaylistWithSongs) obj4).getPlaylist().getDateModified()));
            case 17:
                return ComparisonsKt.compareValues(Integer.valueOf(((PlaylistWithSongs) obj3).getSongs().size()), Integer.valueOf(((PlaylistWithSongs) obj4).getSongs().size()));
            case 18:
                // Case 18 repeats the name order of case 14.
                String lowerCase9 = ((PlaylistWithSongs) obj3).getPlaylist().getName().toLowerCase(Locale.ROOT);
                String lowerCase10 = ((PlaylistWithSongs) obj4).getPlaylist().getName().toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase9, lowerCase10);
            case 19:
                // Cases 19 to 23 are the descending versions of the name, creation, modification
                // and song-count orders, with obj4 read first.
                String lowerCase11 = ((PlaylistWithSongs) obj4).getPlaylist().getName().toLowerCase(Locale.ROOT);
                String lowerCase12 = ((PlaylistWithSongs) obj3).getPlaylist().getName().toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase11, lowerCase12);
            case 20:
                return ComparisonsKt.compareValues(Long.valueOf(((PlaylistWithSongs) obj4).getPlaylist().getDateCreated()), Long.valueOf(((PlaylistWithSongs) obj3).getPlaylist().getDateCreated()));
            case 21:
                return ComparisonsKt.compareValues(Long.valueOf(((PlaylistWithSongs) obj4).getPlaylist().getDateModified()), Long.valueOf(((PlaylistWithSongs) obj3).getPlaylist().getDateModified()));
            case 22:
                return ComparisonsKt.compareValues(Integer.valueOf(((PlaylistWithSongs) obj4).getSongs().size()), Integer.valueOf(((PlaylistWithSongs) obj3).getSongs().size()));
            case 23:
                String lowerCase13 = ((PlaylistWithSongs) obj4).getPlaylist().getName().toLowerCase(Locale.ROOT);
                String lowerCase14 = ((PlaylistWithSongs) obj3).getPlaylist().getName().toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase13, lowerCase14);
            case 24:
                // An album name may be null. A null name stays null and, through compareValues,
                // sorts before every named album, while two nulls compare equal.
                String name = ((Album) obj3).getName();
                String lowerCase15 = name != null ? name.toLowerCase(Locale.ROOT) : null;
                String name2 = ((Album) obj4).getName();
                if (name2 != null) {
                    String lowerCase16 = name2.toLowerCase(Locale.ROOT);
                    str = lowerCase16;
                }
                return ComparisonsKt.compareValues(lowerCase15, str);
            case 25:
                // Genre names get the same null-first, case-insensitive order as album names.
                String name3 = ((Genre) obj3).getName();
                String lowerCase17 = name3 != null ? name3.toLowerCase(Locale.ROOT) : null;
                String name4 = ((Genre) obj4).getName();
                if (name4 != null) {
                    String lowerCase18 = name4.toLowerCase(Locale.ROOT);
                    str = lowerCase18;
                }
                return ComparisonsKt.compareValues(lowerCase17, str);
            case 26:
                // Lyric lines ascend by their timestamp in milliseconds.
                return ComparisonsKt.compareValues(Long.valueOf(((LrcEntryModel) obj3).getTimestampMs()), Long.valueOf(((LrcEntryModel) obj4).getTimestampMs()));
            case 27:
                // Cases 27 and 28 and the default branch apply the album-name null handling to
                // track title, artist and album.
                String title = ((Audio) obj3).getTitle();
                String lowerCase19 = title != null ? title.toLowerCase(Locale.ROOT) : null;
                String title2 = ((Audio) obj4).getTitle();
                if (title2 != null) {
                    String lowerCase20 = title2.toLowerCase(Locale.ROOT);
                    str = lowerCase20;
                }
                return ComparisonsKt.compareValues(lowerCase19, str);
            case 28:
                String artist = ((Audio) obj3).getArtist();
                String lowerCase21 = artist != null ? artist.toLowerCase(Locale.ROOT) : null;
                String artist2 = ((Audio) obj4).getArtist();
                if (artist2 != null) {
                    String lowerCase22 = artist2.toLowerCase(Locale.ROOT);
                    str = lowerCase22;
                }
                return ComparisonsKt.compareValues(lowerCase21, str);
            default:
                // Reached for any classId not matched above, including negative ones.
                String album = ((Audio) obj3).getAlbum();
                String lowerCase23 = album != null ? album.toLowerCase(Locale.ROOT) : null;
                String album2 = ((Audio) obj4).getAlbum();
                if (album2 != null) {
                    String lowerCase24 = album2.toLowerCase(Locale.ROOT);
                    str = lowerCase24;
                }
                return ComparisonsKt.compareValues(lowerCase23, str);
        }
    }
}
