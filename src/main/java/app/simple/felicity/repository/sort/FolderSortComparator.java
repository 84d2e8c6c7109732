/*
 * Orders lists of either Folder or Audio objects by one key, chosen by the int given to the
 * constructor. On every call, compare switches on classId and casts both arguments to the element
 * type that branch expects. Each branch then reads one key from each element and lowercases text
 * keys with Locale.ROOT. The pair goes to Kotlin's compareValues, which puts null below any
 * non-null value. Descending branches pass obj2's key first. Text branches differ on a null key:
 * some throw, some pass the null through, and some replace it with an empty string.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.Folder;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * One comparator for Folder and Audio sort keys. The constructor value picks the key, the
 * direction and the element type expected.
 */
public final class FolderSortComparator implements Comparator {

    /**
     * Read on every compare call and never reassigned, so each instance keeps one key, direction
     * and element type for its whole life. The class implements the raw Comparator, so nothing
     * checks the element type until a cast fails inside compare.
     */
    public final int classId;

    /**
     * The value must match the type being sorted. A Folder value applied to Audio elements, or the
     * reverse, throws ClassCastException.
     */
    public FolderSortComparator(int i) {
        // Any int is accepted here. A value such as 29 or -1 only shows its effect later in
        // compare, where it reaches the default branch.
        this.classId = i;
    }

    /**
     * A negative result places obj before obj2. Each branch returns directly, so no value carries
     * over from one case to another or from one call to the next.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        // Descending cases swap obj and obj2 instead of negating the result. Case 16 repeats 0,
        // case 27 repeats 17, case 28 repeats 18, and 19 repeats default.
        switch (classId) {
            case 0:
                // Folder name, ascending and case-insensitive via Locale.ROOT. There is no null
                // branch here, so a null name throws NullPointerException.
                String lowerCase = ((Folder) obj).getName().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                String lowerCase2 = ((Folder) obj2).getName().toLowerCase(Locale.ROOT);
                lowerCase2.getClass();
                // With non-null arguments, compareValues falls back to String.compareTo, which
                // orders strings by UTF-16 code unit. Folders named "Music" and "audio" become
                // "music" and "audio". Since 'm' is above 'a', the result is positive and "audio"
                // comes first. The raw names would put "Music" first, because uppercase 'M' sorts
                // below lowercase 'a'. Names that differ only in case compare as 0.
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 1:
                // Cases 1 to 5 order Audio ascending by date added, date modified, duration, year
                // and track number.
                return ComparisonsKt.compareValues(((Audio) obj).getDateAdded(), ((Audio) obj2).getDateAdded());
            case 2:
                return ComparisonsKt.compareValues(((Audio) obj).getDateModified(), ((Audio) obj2).getDateModified());
            case 3:
                return ComparisonsKt.compareValues(((Audio) obj).getDuration(), ((Audio) obj2).getDuration());
            case 4:
                // getYear returns the String that year() in GenreSortComparator parses, so this
                // branch orders the year as text, character by character, with no trimming. A null
                // year sorts before every non-null one, and " 1999" with a leading space sorts
                // before "1980" because a space is below '1'.
                return ComparisonsKt.compareValues(((Audio) obj).getYear(), ((Audio) obj2).getYear());
            case 5:
                return ComparisonsKt.compareValues(((Audio) obj).getTrackNumber(), ((Audio) obj2).getTrackNumber());
            case 6:
                // Cases 6 to 10 order Audio text fields descending: composer, title, artist, album
                // and URI. obj2 is read first, and nulls are passed on as null.
                Audio audio = (Audio) obj2;
                String composer = audio.getComposer();
                String lowerCase3;
                // Only the non-null branch lowercases. A missing composer stays null, so
                // compareValues can order it instead of the code throwing as the Folder name
                // branches do.
                if (composer != null) {
                    lowerCase3 = composer.toLowerCase(Locale.ROOT);
                    lowerCase3.getClass();
                } else {
                    lowerCase3 = null;
                }
                Audio audio2 = (Audio) obj;
                String composer2 = audio2.getComposer();
                String lowerCase4;
                if (composer2 != null) {
                    lowerCase4 = composer2.toLowerCase(Locale.ROOT);
                    lowerCase4.getClass();
                } else {
                    lowerCase4 = null;
                }
                // The obj2 key goes first, which reverses the order. If obj has composer "bach"
                // and obj2 has none, the call is compareValues(null, "bach"). That result is
                // negative, so obj is placed first and songs without a composer end up last.
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 7:
                Audio audio3 = (Audio) obj2;
                String title = audio3.getTitle();
                String lowerCase5;
                if (title != null) {
                    lowerCase5 = title.toLowerCase(Locale.ROOT);
                    lowerCase5.getClass();
                } else {
                    lowerCase5 = null;
                }
                Audio audio4 = (Audio) obj;
                String title2 = audio4.getTitle();
                String lowerCase6;
                if (title2 != null) {
                    lowerCase6 = title2.toLowerCase(Locale.ROOT);
                    lowerCase6.getClass();
                } else {
                    lowerCase6 = null;
                }
                // The swapped operands here also put entries with a null title after every titled
                // entry, the same as in case 6.
                return ComparisonsKt.compareValues(lowerCase5, lowerCase6);
            case 8:
                Audio audio5 = (Audio) obj2;
                String artist = audio5.getArtist();
                String lowerCase7;
                if (artist != null) {
                    lowerCase7 = artist.toLowerCase(Locale.ROOT);
                    lowerCase7.getClass();
                } else {
                    lowerCase7 = null;
                }
                Audio audio6 = (Audio) obj;
                String artist2 = audio6.getArtist();
                String lowerCase8;
                if (artist2 != null) {
                    lowerCase8 = artist2.toLowerCase(Locale.ROOT);
                    lowerCase8.getClass();
                } else {
                    lowerCase8 = null;
                }
                return ComparisonsKt.compareValues(lowerCase7, lowerCase8);
            case 9:
                Audio audio7 = (Audio) obj2;
                String album = audio7.getAlbum();
                String lowerCase9;
                if (album != null) {
                    lowerCase9 = album.toLowerCase(Locale.ROOT);
                    lowerCase9.getClass();
                } else {
                    lowerCase9 = null;
                }
                Audio audio8 = (Audio) obj;
                String album2 = audio8.getAlbum();
                String lowerCase10;
                if (album2 != null) {
                    lowerCase10 = album2.toLowerCase(Locale.ROOT);
                    lowerCase10.getClass();
                } else {
                    lowerCase10 = null;
                }
                return ComparisonsKt.compareValues(lowerCase9, lowerCase10);
            case 10:
                Audio audio9 = (Audio) obj2;
                String uri = audio9.getUri();
                String lowerCase11;
                if (uri != null) {
                    lowerCase11 = uri.toLowerCase(Locale.ROOT);
                    lowerCase11.getClass();
                } else {
                    lowerCase11 = null;
                }
                Audio audio10 = (Audio) obj;
                String uri2 = audio10.getUri();
                String lowerCase12;
                if (uri2 != null) {
                    lowerCase12 = uri2.toLowerCase(Locale.ROOT);
                    lowerCase12.getClass();
                } else {
                    lowerCase12 = null;
                }
                // URIs are lowercased like the other text keys, so two URIs that differ only in
                // letter case compare as equal here.
                return ComparisonsKt.compareValues(lowerCase11, lowerCase12);
            case 11:
                // Cases 11 to 15 are the descending forms of cases 1 to 5.
                return ComparisonsKt.compareValues(((Audio) obj2).getDateAdded(), ((Audio) obj).getDateAdded());
            case 12:
                return ComparisonsKt.compareValues(((Audio) obj2).getDateModified(), ((Audio) obj).getDateModified());
            case 13:
                // Suppose obj has a duration of 200 and obj2 has 100. The call is
                // compareValues(100, 200), which is negative, so the longer track comes first.
                return ComparisonsKt.compareValues(((Audio) obj2).getDuration(), ((Audio) obj).getDuration());
            case 14:
                return ComparisonsKt.compareValues(((Audio) obj2).getYear(), ((Audio) obj).getYear());
            case 15:
                return ComparisonsKt.compareValues(((Audio) obj2).getTrackNumber(), ((Audio) obj).getTrackNumber());
            // This branch is kept equal to case 0 only by copying. Editing one of them does not
            // change the other.
            case 16:
                String lowerCase13 = ((Folder) obj).getName().toLowerCase(Locale.ROOT);
                lowerCase13.getClass();
                String lowerCase14 = ((Folder) obj2).getName().toLowerCase(Locale.ROOT);
                lowerCase14.getClass();
                return ComparisonsKt.compareValues(lowerCase13, lowerCase14);
            case 17:
                // Folder song count, ascending.
                return ComparisonsKt.compareValues(((Folder) obj).getSongCount(), ((Folder) obj2).getSongCount());
            case 18:
                // Folder path, ascending and case-insensitive. A null path throws
                // NullPointerException.
                String lowerCase15 = ((Folder) obj).getPath().toLowerCase(Locale.ROOT);
                lowerCase15.getClass();
                String lowerCase16 = ((Folder) obj2).getPath().toLowerCase(Locale.ROOT);
                lowerCase16.getClass();
                // String.compareTo puts a proper prefix first, so "/music" sorts before
                // "/music/rock", and a parent folder precedes the folders whose paths begin with
                // its own.
                return ComparisonsKt.compareValues(lowerCase15, lowerCase16);
            case 19:
                // Folder name, descending.
                String lowerCase17 = ((Folder) obj2).getName().toLowerCase(Locale.ROOT);
                lowerCase17.getClass();
                String lowerCase18 = ((Folder) obj).getName().toLowerCase(Locale.ROOT);
                lowerCase18.getClass();
                // The name is dereferenced with no null branch, as in case 0, so a null name
                // throws here too.
                return ComparisonsKt.compareValues(lowerCase17, lowerCase18);
            case 20:
                // Folder song count, descending.
                return ComparisonsKt.compareValues(((Folder) obj2).getSongCount(), ((Folder) obj).getSongCount());
            case 21:
                // Folder path, descending, with the same null rule as case 18.
                String lowerCase19 = ((Folder) obj2).getPath().toLowerCase(Locale.ROOT);
                lowerCase19.getClass();
                String lowerCase20 = ((Folder) obj).getPath().toLowerCase(Locale.ROOT);
                lowerCase20.getClass();
                return ComparisonsKt.compareValues(lowerCase19, lowerCase20);
            case 22:
                // Audio title, ascending. Unlike case 7, a null title becomes "" here, so it ties
                // with an empty title and sorts where "" does.
                Audio audio11 = (Audio) obj;
                String title3 = audio11.getTitle();
                String lowerCase21;
                if (title3 != null) {
                    lowerCase21 = title3.toLowerCase(Locale.ROOT);
                    lowerCase21.getClass();
                } else {
                    // Suppose obj has a null title and obj2 has "abba". The call compares "" with
                    // "abba", which gives a negative result, so the untitled entry is placed
                    // before it.
                    lowerCase21 = "";
                }
                Audio audio12 = (Audio) obj2;
                String title4 = audio12.getTitle();
                // Starts as "", so a null title needs no else branch.
                String lowerCase22 = "";
                if (title4 != null) {
                    String lowerCase23 = title4.toLowerCase(Locale.ROOT);
                    lowerCase23.getClass();
                    lowerCase22 = lowerCase23;
                }
                // Both sides are non-null by this point, so compareValues always reaches
                // String.compareTo in this branch.
                return ComparisonsKt.compareValues(lowerCase21, lowerCase22);
            case 23:
                // Audio URI, ascending. The URI is dereferenced with no null branch, so a null URI
                // throws NullPointerException instead of being compared.
                Audio audio13 = (Audio) obj;
                String uri3 = audio13.getUri();
                uri3.getClass();
                String lowerCase24 = uri3.toLowerCase(Locale.ROOT);
                lowerCase24.getClass();
                Audio audio14 = (Audio) obj2;
                String uri4 = audio14.getUri();
                uri4.getClass();
                String lowerCase25 = uri4.toLowerCase(Locale.ROOT);
                lowerCase25.getClass();
                // Unlike case 10, which passes a null URI on as null, this branch requires every
                // element to have a URI.
                return ComparisonsKt.compareValues(lowerCase24, lowerCase25);
            case 24:
                // Audio title, ascending, the same as case 22 with "" for null.
                Audio audio15 = (Audio) obj;
                String title5 = audio15.getTitle();
                String lowerCase26;
                if (title5 != null) {
                    lowerCase26 = title5.toLowerCase(Locale.ROOT);
                    lowerCase26.getClass();
                } else {
                    lowerCase26 = "";
                }
                Audio audio16 = (Audio) obj2;
                String title6 = audio16.getTitle();
                String lowerCase27 = "";
                if (title6 != null) {
                    String lowerCase28 = title6.toLowerCase(Locale.ROOT);
                    lowerCase28.getClass();
                    lowerCase27 = lowerCase28;
                }
                return ComparisonsKt.compareValues(lowerCase26, lowerCase27);
            case 25:
                // Audio title, descending: obj2 is read first, with null treated as "".
                Audio audio17 = (Audio) obj2;
                String title7 = audio17.getTitle();
                String lowerCase29;
                if (title7 != null) {
                    lowerCase29 = title7.toLowerCase(Locale.ROOT);
                    lowerCase29.getClass();
                } else {
                    // The empty string is below every other string, so untitled entries end up
                    // last in this descending order. Suppose obj is untitled and obj2 has the
                    // title "jazz". The call is compareValues("jazz", ""), which is positive, so
                    // obj goes after obj2.
                    lowerCase29 = "";
                }
                Audio audio18 = (Audio) obj;
                String title8 = audio18.getTitle();
                String lowerCase30 = "";
                if (title8 != null) {
                    String lowerCase31 = title8.toLowerCase(Locale.ROOT);
                    lowerCase31.getClass();
                    lowerCase30 = lowerCase31;
                }
                return ComparisonsKt.compareValues(lowerCase29, lowerCase30);
            case 26:
                // Audio URI, descending. A null URI throws, as in case 23.
                Audio audio19 = (Audio) obj2;
                String uri5 = audio19.getUri();
                uri5.getClass();
                String lowerCase32 = uri5.toLowerCase(Locale.ROOT);
                lowerCase32.getClass();
                Audio audio20 = (Audio) obj;
                String uri6 = audio20.getUri();
                uri6.getClass();
                String lowerCase33 = uri6.toLowerCase(Locale.ROOT);
                lowerCase33.getClass();
                // Here obj2's key goes first, so URIs come out in reverse text order.
                return ComparisonsKt.compareValues(lowerCase32, lowerCase33);
            // Cases 27 and 28 copy cases 17 and 18 line for line. A change to either branch of a
            // pair must be repeated in the other to keep them alike.
            case 27:
                return ComparisonsKt.compareValues(((Folder) obj).getSongCount(), ((Folder) obj2).getSongCount());
            case 28:
                String lowerCase34 = ((Folder) obj).getPath().toLowerCase(Locale.ROOT);
                lowerCase34.getClass();
                String lowerCase35 = ((Folder) obj2).getPath().toLowerCase(Locale.ROOT);
                lowerCase35.getClass();
                return ComparisonsKt.compareValues(lowerCase34, lowerCase35);
            default:
                // Folder name, descending. Every value not listed lands here, including negatives
                // and anything above 28.
                String lowerCase36 = ((Folder) obj2).getName().toLowerCase(Locale.ROOT);
                lowerCase36.getClass();
                String lowerCase37 = ((Folder) obj).getName().toLowerCase(Locale.ROOT);
                lowerCase37.getClass();
                // Because obj2's name goes first, this gives the same descending name order as
                // case 19 for any classId that ends up here.
                return ComparisonsKt.compareValues(lowerCase36, lowerCase37);
        }
    }
}
