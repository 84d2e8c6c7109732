/*
 * Orders Audio elements for a sort setting chosen by one integer. Each setting maps to one key
 * (title, composer, artist, album, uri, date added, date modified, duration, year or track number)
 * and one direction. Text keys are lowercased and the other keys go to Kotlin's compareValues as
 * their getters return them. compareValues ranks null below any non-null value, so keyless
 * elements lead an ascending order and trail a descending one. Several settings give the same
 * order: 22 to 26 repeat 3 to 7, 27 and 28 repeat 8 and 9, and the default repeats 10.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.repository.models.Audio;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator over Audio elements only. Every branch casts both arguments to Audio, so a list
 * holding anything else throws ClassCastException. classId fixes both the key and its direction.
 */
public final class SongSortComparator implements Comparator {
    // Selects the sort key and direction used by compare
    public final int classId;

    /**
     * classId is not range-checked, so values outside 0 to 28 use the default branch.
     */
    public SongSortComparator(int i) {
        // Stored once and only read by compare, so one instance keeps the same order for its whole
        // life and can be reused for any number of sorts.
        this.classId = i;
    }

    /**
     * Operand order alone sets the direction. Passing the second element's key first reverses the
     * order given by the same key passed as (first, second). Each case returns directly.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Starts as null and is only assigned when the second key is non-null, so a missing key
        // reaches compareValues as null.
        String secondValue = null;
        // Exactly one case runs per call and returns at once, so secondValue is set at most once
        // per call and never carries a key over from another case.
        switch (classId) {
            case 0:
                Audio audio = (Audio) first;
                Audio audio2 = (Audio) second;
                String title = audio.getTitle();
                // Locale.ROOT keeps lowercasing independent of the device locale, so the same
                // titles sort the same way on every device. The key ignores case only, not
                // accents.
                String lowerCase = title != null ? title.toLowerCase(Locale.ROOT) : null;
                String title2 = audio2.getTitle();
                // With titles "Zoo" first and null second, the keys are "zoo" and null,
                // compareValues returns a positive value, and the untitled song sorts ahead of
                // "Zoo".
                if (title2 != null) {
                    secondValue = title2.toLowerCase(Locale.ROOT);
                }
                // Null titles on either side are passed through as null instead of being
                // dereferenced.
                return ComparisonsKt.compareValues(lowerCase, secondValue);
            // Case 1 gives the same ascending year order as case 20, and case 2 the same ascending
            // track order as case 21.
            case 1:
                // Getter results go straight to compareValues, so if a year getter returns null
                // that element sorts ahead of every element with a year.
                return ComparisonsKt.compareValues(((Audio)first).getYear(), ((Audio)second).getYear());
            case 2:
                return ComparisonsKt.compareValues(((Audio)first).getTrackNumber(), ((Audio)second).getTrackNumber());
            case 3:
                Audio audio3 = (Audio) first;
                Audio audio4 = (Audio) second;
                // Cases 3 to 7 read the second element's key first. Each orders opposite to the
                // same key at 13 to 16, or at 0 for titles.
                String composer = audio4.getComposer();
                // With composers "Bach" first and "Adams" second, this call becomes
                // compareValues("adams", "bach"), which is negative and keeps Bach ahead of Adams.
                String lowerCase2 = composer != null ? composer.toLowerCase(Locale.ROOT) : null;
                String composer2 = audio3.getComposer();
                // When the first element has no composer, secondValue stays null and compareValues
                // returns a positive value, so songs without a composer go to the end of this
                // descending order.
                if (composer2 != null) {
                    secondValue = composer2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase2, secondValue);
            // Titles run Z to A, the reverse of case 0 and the same order as case 23.
            case 4:
                Audio audio5 = (Audio) first;
                Audio audio6 = (Audio) second;
                String title3 = audio6.getTitle();
                String lowerCase3 = title3 != null ? title3.toLowerCase(Locale.ROOT) : null;
                String title4 = audio5.getTitle();
                if (title4 != null) {
                    secondValue = title4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase3, secondValue);
            // Artists run Z to A, the same order as case 24.
            case 5:
                Audio audio7 = (Audio) first;
                Audio audio8 = (Audio) second;
                String artist = audio8.getArtist();
                String lowerCase4 = artist != null ? artist.toLowerCase(Locale.ROOT) : null;
                String artist2 = audio7.getArtist();
                if (artist2 != null) {
                    secondValue = artist2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase4, secondValue);
            // Albums run Z to A, the same order as case 25.
            case 6:
                Audio audio9 = (Audio) first;
                Audio audio10 = (Audio) second;
                String album = audio10.getAlbum();
                String lowerCase5 = album != null ? album.toLowerCase(Locale.ROOT) : null;
                String album2 = audio9.getAlbum();
                if (album2 != null) {
                    secondValue = album2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase5, secondValue);
            case 7:
                Audio audio11 = (Audio) first;
                Audio audio12 = (Audio) second;
                // The uri is lowercased like the text keys, so uris that differ only in letter
                // case compare equal and keep their input order under a stable sort such as
                // List.sort.
                String uri = audio12.getUri();
                String lowerCase6 = uri != null ? uri.toLowerCase(Locale.ROOT) : null;
                String uri2 = audio11.getUri();
                if (uri2 != null) {
                    secondValue = uri2.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase6, secondValue);
            case 8:
                // Cases 8 to 12 are cases 17 to 21 with operands swapped. For years 1999 first and
                // 2005 second, case 11 passes (2005, 1999) while case 20 passes (1999, 2005).
                return ComparisonsKt.compareValues(((Audio)second).getDateAdded(), ((Audio)first).getDateAdded());
            // Latest modification first, and case 28 repeats this order.
            case 9:
                return ComparisonsKt.compareValues(((Audio)second).getDateModified(), ((Audio)first).getDateModified());
            // Longest duration first, the same order the default branch gives.
            case 10:
                return ComparisonsKt.compareValues(((Audio)second).getDuration(), ((Audio)first).getDuration());
            case 11:
                return ComparisonsKt.compareValues(((Audio)second).getYear(), ((Audio)first).getYear());
            // Highest track number first, the reverse of cases 2 and 21.
            case 12:
                return ComparisonsKt.compareValues(((Audio)second).getTrackNumber(), ((Audio)first).getTrackNumber());
            // Cases 13 to 16 read the first element's key first, so they run A to Z with keyless
            // elements at the front.
            case 13:
                Audio audio13 = (Audio)first;
                Audio audio14 = (Audio)second;
                String composer3 = audio13.getComposer();
                String lowerCase7 = composer3 != null ? composer3.toLowerCase(Locale.ROOT) : null;
                String composer4 = audio14.getComposer();
                // As in case 0, secondValue is only filled when the second element has a composer,
                // and an all-null pair compares equal.
                if (composer4 != null) {
                    secondValue = composer4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase7, secondValue);
            case 14:
                Audio audio15 = (Audio)first;
                Audio audio16 = (Audio)second;
                String artist3 = audio15.getArtist();
                String lowerCase8 = artist3 != null ? artist3.toLowerCase(Locale.ROOT) : null;
                String artist4 = audio16.getArtist();
                if (artist4 != null) {
                    secondValue = artist4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase8, secondValue);
            // Albums run A to Z, the reverse of cases 6 and 25.
            case 15:
                Audio audio17 = (Audio)first;
                Audio audio18 = (Audio)second;
                String album3 = audio17.getAlbum();
                String lowerCase9 = album3 != null ? album3.toLowerCase(Locale.ROOT) : null;
                String album4 = audio18.getAlbum();
                if (album4 != null) {
                    secondValue = album4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase9, secondValue);
            case 16:
                Audio audio19 = (Audio)first;
                Audio audio20 = (Audio)second;
                // Uris run A to Z, the reverse of cases 7 and 26.
                String uri3 = audio19.getUri();
                String lowerCase10 = uri3 != null ? uri3.toLowerCase(Locale.ROOT) : null;
                String uri4 = audio20.getUri();
                if (uri4 != null) {
                    secondValue = uri4.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase10, secondValue);
            // Cases 17 to 21 put the earliest addition, earliest modification, shortest duration,
            // earliest year and lowest track number first.
            case 17:
                return ComparisonsKt.compareValues(((Audio)first).getDateAdded(), ((Audio)second).getDateAdded());
            case 18:
                return ComparisonsKt.compareValues(((Audio)first).getDateModified(), ((Audio)second).getDateModified());
            case 19:
                return ComparisonsKt.compareValues(((Audio)first).getDuration(), ((Audio)second).getDuration());
            case 20:
                return ComparisonsKt.compareValues(((Audio)first).getYear(), ((Audio)second).getYear());
            case 21:
                return ComparisonsKt.compareValues(((Audio)first).getTrackNumber(), ((Audio)second).getTrackNumber());
            case 22:
                Audio audio21 = (Audio)first;
                Audio audio22 = (Audio)second;
                // Cases 22 to 26 again take the second element's key first, matching the direction
                // of cases 3 to 7.
                String composer5 = audio22.getComposer();
                String lowerCase11 = composer5 != null ? composer5.toLowerCase(Locale.ROOT) : null;
                String composer6 = audio21.getComposer();
                if (composer6 != null) {
                    secondValue = composer6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase11, secondValue);
            // Titles run Z to A, the same order as case 4.
            case 23:
                Audio audio23 = (Audio)first;
                Audio audio24 = (Audio)second;
                String title5 = audio24.getTitle();
                String lowerCase12 = title5 != null ? title5.toLowerCase(Locale.ROOT) : null;
                String title6 = audio23.getTitle();
                if (title6 != null) {
                    secondValue = title6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase12, secondValue);
            // Artists run Z to A, the same order as case 5.
            case 24:
                Audio audio25 = (Audio)first;
                Audio audio26 = (Audio)second;
                String artist5 = audio26.getArtist();
                String lowerCase13 = artist5 != null ? artist5.toLowerCase(Locale.ROOT) : null;
                String artist6 = audio25.getArtist();
                if (artist6 != null) {
                    secondValue = artist6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase13, secondValue);
            // Albums run Z to A, the same order as case 6.
            case 25:
                Audio audio27 = (Audio)first;
                Audio audio28 = (Audio)second;
                String album5 = audio28.getAlbum();
                String lowerCase14 = album5 != null ? album5.toLowerCase(Locale.ROOT) : null;
                String album6 = audio27.getAlbum();
                if (album6 != null) {
                    secondValue = album6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase14, secondValue);
            // Uris run Z to A, the same order as case 7.
            case 26:
                Audio audio29 = (Audio)first;
                Audio audio30 = (Audio)second;
                String uri5 = audio30.getUri();
                String lowerCase15 = uri5 != null ? uri5.toLowerCase(Locale.ROOT) : null;
                String uri6 = audio29.getUri();
                if (uri6 != null) {
                    secondValue = uri6.toLowerCase(Locale.ROOT);
                }
                return ComparisonsKt.compareValues(lowerCase15, secondValue);
            // Cases 27 and 28 give the same orders as cases 8 and 9, with the most recently added
            // or modified element first.
            case 27:
                // With date-added values 100 for the first element and 200 for the second, the
                // call is compareValues(200, 100), which is positive, so the later addition sorts
                // first.
                return ComparisonsKt.compareValues(((Audio)second).getDateAdded(), ((Audio)first).getDateAdded());
            case 28:
                return ComparisonsKt.compareValues(((Audio)second).getDateModified(), ((Audio)first).getDateModified());
            // Used for 29 and for any classId not listed above, negative ones included. Durations
            // are compared with the second element first.
            default:
                // With durations 180 first and 240 second, this returns a positive value, so the
                // 240 one sorts ahead.
                return ComparisonsKt.compareValues(((Audio)second).getDuration(), ((Audio)first).getDuration());
        }
    }
}
