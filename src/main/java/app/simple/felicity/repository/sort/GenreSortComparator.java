/*
 * Orders genres, folders and audio tracks for display by one of many fixed sort keys, picked by
 * the integer given to the constructor. Each compare call casts both arguments to the type its key
 * belongs to and lowercases text keys with Locale.ROOT. It then hands the pair to Kotlin's
 * compareValues, which treats null as smaller than any non-null value. Descending orders come from
 * passing the second item's key first rather than from negating the result. Year keys go through
 * the year helper, which turns the tag text into a number or null before comparing.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.Folder;
import app.simple.felicity.repository.models.Genre;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * A raw Comparator accepts any objects, so a list sorted with it must hold only the element type
 * that the chosen classId case expects; any other element makes the casts in compare throw
 * ClassCastException partway through the sort.
 */
public final class GenreSortComparator implements Comparator {
    // Selects the sort key and direction used by compare
    public final int classId;

    /**
     * Stores the key selector without checking it, so any value outside 0 to 28, negative ones
     * included, falls through to the default duration ordering instead of failing.
     */
    public GenreSortComparator(int i) {
        this.classId = i;
    }

    /**
     * Returns negative, zero or positive as first sorts before, with or after second. Text keys
     * tie when they differ only in letter case: "Rock" against "rock" gives 0, so a stable sort
     * keeps such items in their original relative order.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Holds the second item's lowercased text key in the text cases and stays null when that
        // item has no value for the key, which compareValues then ranks below any real string.
        String secondValue = null;
        switch (classId) {
            case 0:
                Genre genre = (Genre) first;
                Genre genre2 = (Genre) second;
                String name = genre.getName();
                String lowerCase = name != null ? name.toLowerCase(Locale.ROOT) : null;
                String name2 = genre2.getName();
                if (name2 != null) {
                    secondValue = name2.toLowerCase(Locale.ROOT);
                }
                // A null name on either side is handed to ComparisonsKt.compareValues as null rather
                // than dereferenced, so genres without a name do not throw here.
                return ComparisonsKt.compareValues(lowerCase, secondValue);
            // Folders by song count, largest first. The counts are passed second-then-first:
            // comparing a 10-song folder (first) with a 3-song one (second) gives compareValues(3,
            // 10), which is negative, so the 10-song folder sorts ahead.
            case 1:
                Folder folder = (Folder) first;
                Folder folder2 = (Folder) second;
                return ComparisonsKt.compareValues(Integer.valueOf(folder2.getSongCount()), Integer.valueOf(folder.getSongCount()));
            // Folder path, lowercased, Z to A through the same swap of arguments; the path is
            // lowercased directly, so both folders are expected to carry a path here.
            case 2:
                Folder folder3 = (Folder) first;
                Folder folder4 = (Folder) second;
                String lowerCase2 = folder4.getPath().toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase2, folder3.getPath().toLowerCase(Locale.ROOT));
            // Genre name, Z to A. The second genre's name fills lowerCase3 and the first genre's
            // name fills secondValue, so genres with a null name move to the end instead of the
            // start.
            case 3:
                Genre genre3 = (Genre) first;
                Genre genre4 = (Genre) second;
                String name3 = genre4.getName();
                String lowerCase3 = name3 != null ? name3.toLowerCase(Locale.ROOT) : null;
                String name4 = genre3.getName();
                if (name4 != null) {
                    secondValue = name4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase3, secondValue);
            // Cases 4 to 8 sort tracks A to Z by composer, title, artist, album and URI, each
            // lowercased first; a track that lacks the field sorts before every track that has it.
            case 4:
                Audio audio = (Audio) first;
                Audio audio2 = (Audio) second;
                String composer = audio.getComposer();
                String lowerCase4 = composer != null ? composer.toLowerCase(Locale.ROOT) : null;
                String composer2 = audio2.getComposer();
                if (composer2 != null) {
                    secondValue = composer2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase4, secondValue);
            case 5:
                Audio audio3 = (Audio) first;
                Audio audio4 = (Audio) second;
                String title = audio3.getTitle();
                String lowerCase5 = title != null ? title.toLowerCase(Locale.ROOT) : null;
                String title2 = audio4.getTitle();
                if (title2 != null) {
                    secondValue = title2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase5, secondValue);
            case 6:
                Audio audio5 = (Audio) first;
                Audio audio6 = (Audio) second;
                String artist = audio5.getArtist();
                String lowerCase6 = artist != null ? artist.toLowerCase(Locale.ROOT) : null;
                String artist2 = audio6.getArtist();
                if (artist2 != null) {
                    secondValue = artist2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase6, secondValue);
            case 7:
                Audio audio7 = (Audio) first;
                Audio audio8 = (Audio) second;
                String album = audio7.getAlbum();
                String lowerCase7 = album != null ? album.toLowerCase(Locale.ROOT) : null;
                String album2 = audio8.getAlbum();
                if (album2 != null) {
                    secondValue = album2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase7, secondValue);
            case 8:
                Audio audio9 = (Audio) first;
                Audio audio10 = (Audio) second;
                String uri = audio9.getUri();
                String lowerCase8 = uri != null ? uri.toLowerCase(Locale.ROOT) : null;
                String uri2 = audio10.getUri();
                if (uri2 != null) {
                    secondValue = uri2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase8, secondValue);
            // Cases 9 to 11 sort ascending by date added, date modified and duration, with the
            // smallest value first and any null value ahead of all others.
            case 9:
                return ComparisonsKt.compareValues(((Audio)first).getDateAdded(), ((Audio)second).getDateAdded());
            case 10:
                return ComparisonsKt.compareValues(((Audio)first).getDateModified(), ((Audio)second).getDateModified());
            case 11:
                return ComparisonsKt.compareValues(((Audio)first).getDuration(), ((Audio)second).getDuration());
            // Years compare as numbers, not text: "999" sorts before "2001" here, though as
            // strings it would sort after. A track whose tag reads "2001-05" gets null and sorts
            // before both.
            case 12:
                return ComparisonsKt.compareValues(year((Audio) first), year((Audio) second));
            // Cases 13 to 17 give the text keys of cases 4 to 8 in Z to A order by reading the
            // second track's field into the left operand; tracks missing the field therefore land
            // at the end.
            case 13:
                Audio audio11 = (Audio) first;
                Audio audio12 = (Audio) second;
                String composer3 = audio12.getComposer();
                String lowerCase9 = composer3 != null ? composer3.toLowerCase(Locale.ROOT) : null;
                String composer4 = audio11.getComposer();
                if (composer4 != null) {
                    secondValue = composer4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase9, secondValue);
            case 14:
                Audio audio13 = (Audio) first;
                Audio audio14 = (Audio) second;
                String title3 = audio14.getTitle();
                String lowerCase10 = title3 != null ? title3.toLowerCase(Locale.ROOT) : null;
                String title4 = audio13.getTitle();
                if (title4 != null) {
                    secondValue = title4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase10, secondValue);
            case 15:
                Audio audio15 = (Audio) first;
                Audio audio16 = (Audio) second;
                String artist3 = audio16.getArtist();
                String lowerCase11 = artist3 != null ? artist3.toLowerCase(Locale.ROOT) : null;
                String artist4 = audio15.getArtist();
                if (artist4 != null) {
                    secondValue = artist4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase11, secondValue);
            case 16:
                Audio audio17 = (Audio) first;
                Audio audio18 = (Audio) second;
                String album3 = audio18.getAlbum();
                String lowerCase12 = album3 != null ? album3.toLowerCase(Locale.ROOT) : null;
                String album4 = audio17.getAlbum();
                if (album4 != null) {
                    secondValue = album4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase12, secondValue);
            case 17:
                Audio audio19 = (Audio) first;
                Audio audio20 = (Audio) second;
                String uri3 = audio20.getUri();
                String lowerCase13 = uri3 != null ? uri3.toLowerCase(Locale.ROOT) : null;
                String uri4 = audio19.getUri();
                if (uri4 != null) {
                    secondValue = uri4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase13, secondValue);
            // Cases 18 to 21 reverse cases 9 to 12 with the same argument swap, so the largest
            // date, duration or year comes first and a null or unparsable year comes last.
            case 18:
                return ComparisonsKt.compareValues(((Audio)second).getDateAdded(), ((Audio)first).getDateAdded());
            case 19:
                return ComparisonsKt.compareValues(((Audio)second).getDateModified(), ((Audio)first).getDateModified());
            case 20:
                return ComparisonsKt.compareValues(((Audio)second).getDuration(), ((Audio)first).getDuration());
            case 21:
                return ComparisonsKt.compareValues(year((Audio) second), year((Audio) first));
            // Cases 22 to 26 use the same ascending text keys as cases 4 to 8, and cases 27, 28
            // and the default use the ascending date and duration keys of cases 9 to 11, so these
            // selectors produce the same order as their earlier counterparts.
            case 22:
                Audio audio21 = (Audio)first;
                Audio audio22 = (Audio)second;
                String composer5 = audio21.getComposer();
                String lowerCase14 = composer5 != null ? composer5.toLowerCase(Locale.ROOT) : null;
                String composer6 = audio22.getComposer();
                if (composer6 != null) {
                    secondValue = composer6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase14, secondValue);
            case 23:
                Audio audio23 = (Audio)first;
                Audio audio24 = (Audio)second;
                String title5 = audio23.getTitle();
                String lowerCase15 = title5 != null ? title5.toLowerCase(Locale.ROOT) : null;
                String title6 = audio24.getTitle();
                if (title6 != null) {
                    secondValue = title6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase15, secondValue);
            case 24:
                Audio audio25 = (Audio)first;
                Audio audio26 = (Audio)second;
                String artist5 = audio25.getArtist();
                String lowerCase16 = artist5 != null ? artist5.toLowerCase(Locale.ROOT) : null;
                String artist6 = audio26.getArtist();
                if (artist6 != null) {
                    secondValue = artist6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase16, secondValue);
            case 25:
                Audio audio27 = (Audio)first;
                Audio audio28 = (Audio)second;
                String album5 = audio27.getAlbum();
                String lowerCase17 = album5 != null ? album5.toLowerCase(Locale.ROOT) : null;
                String album6 = audio28.getAlbum();
                if (album6 != null) {
                    secondValue = album6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase17, secondValue);
            case 26:
                Audio audio29 = (Audio)first;
                Audio audio30 = (Audio)second;
                String uri5 = audio29.getUri();
                String lowerCase18 = uri5 != null ? uri5.toLowerCase(Locale.ROOT) : null;
                String uri6 = audio30.getUri();
                if (uri6 != null) {
                    secondValue = uri6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase18, secondValue);
            case 27:
                return ComparisonsKt.compareValues(((Audio)first).getDateAdded(), ((Audio)second).getDateAdded());
            case 28:
                return ComparisonsKt.compareValues(((Audio)first).getDateModified(), ((Audio)second).getDateModified());
            // Reached for 29 and every other unlisted value, including negatives, ordering tracks
            // by duration with the smallest first.
            default:
                return ComparisonsKt.compareValues(((Audio)first).getDuration(), ((Audio)second).getDuration());
        }
    }

    /** The year tag as a number; null when missing or not a plain number (such as "2001-05"). */
    private static Integer year(Audio audio) {
        // Called for both tracks on every comparison in cases 12 and 21, so a track's tag is
        // parsed again each time it meets another track during a sort.
        String year = audio.getYear();
        // Trimming first lets a tag such as " 1999 " parse to 1999. toIntOrNull returns null
        // rather than throwing for text like "unknown" or for a number beyond the int range, so a
        // bad tag never stops a sort.
        return year == null ? null : StringsKt.toIntOrNull(year.trim());
    }
}
