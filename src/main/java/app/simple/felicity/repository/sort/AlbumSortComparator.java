/*
 * Orders albums, artists and audio tracks for list sorting, with one comparator class covering
 * many orderings chosen by an integer fixed at construction. Each compare call switches on that
 * integer, casts both arguments to the model type that case expects, and compares a single field
 * through Kotlin's compareValues, which puts null before any non-null value. Text fields are
 * lower-cased with the root locale first, so letter case does not affect order. Cases that pass
 * the second argument first give descending order; the rest give ascending order.
 */
package app.simple.felicity.repository.sort;

import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.models.Audio;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * Raw Comparator, so nothing checks element types at compile time; a list whose items do not match
 * the chosen case fails with ClassCastException on the first compare.
 */
public final class AlbumSortComparator implements Comparator {

    /**
     * Selects the ordering; values 0 to 28 each map to a case below, and any other value, negative
     * included, falls through to the URI ordering.
     */
    public final int classId;

    /**
     * The selector is stored as given and never changed, so one instance keeps one ordering; its
     * range is not checked here.
     */
    public AlbumSortComparator(int i) {
        this.classId = i;
    }

    /**
     * Returns negative, zero or positive as obj sorts before, with or after obj2; no tie-breaking
     * field is used, so equal keys return zero and a stable sort keeps their input order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        // Every case reads the same field from both arguments; which argument is read first
        // decides the direction.
        switch (classId) {
            case 0:
                Album album = (Album) obj;
                String name = album.getName();
                String lowerCase;
                // A null name stays null rather than being lowered, so in this ascending case
                // albums without a name come before named ones.
                if (name != null) {
                    lowerCase = name.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                } else {
                    lowerCase = null;
                }
                Album album2 = (Album) obj2;
                String name2 = album2.getName();
                String lowerCase2;
                if (name2 != null) {
                    lowerCase2 = name2.toLowerCase(Locale.ROOT);
                    lowerCase2.getClass();
                } else {
                    lowerCase2 = null;
                }
                // Example: names "Beta" and "alpha" become "beta" and "alpha", giving a positive
                // result so alpha sorts first; compared raw, uppercase 'B' (66) is below 'a' (97)
                // and Beta would lead.
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 1:
                // Album count, ascending: counts 3 and 7 give a negative result, so the artist
                // with 3 albums comes first.
                return ComparisonsKt.compareValues(((Artist) obj).getAlbumCount(), ((Artist) obj2).getAlbumCount());
            case 2:
                return ComparisonsKt.compareValues(((Artist) obj).getTrackCount(), ((Artist) obj2).getTrackCount());
            // Artist name, descending: the values are read from obj2 before obj, so the two
            // arguments reach compareValues swapped and the order reverses.
            case 3:
                Artist artist = (Artist) obj2;
                String name3 = artist.getName();
                String lowerCase3;
                if (name3 != null) {
                    lowerCase3 = name3.toLowerCase(Locale.ROOT);
                    lowerCase3.getClass();
                } else {
                    lowerCase3 = null;
                }
                Artist artist2 = (Artist) obj;
                String name4 = artist2.getName();
                String lowerCase4;
                if (name4 != null) {
                    lowerCase4 = name4.toLowerCase(Locale.ROOT);
                    lowerCase4.getClass();
                } else {
                    lowerCase4 = null;
                }
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 4:
                // Album count, descending: with counts 3 and 7 the arguments reach compareValues
                // as 7 then 3, giving a positive result, so the artist with 7 albums comes first.
                return ComparisonsKt.compareValues(((Artist) obj2).getAlbumCount(), ((Artist) obj).getAlbumCount());
            case 5:
                // Track count, descending, by the same swap.
                return ComparisonsKt.compareValues(((Artist) obj2).getTrackCount(), ((Artist) obj).getTrackCount());
            // Album artist name, ascending and case-insensitive; albums with no artist sort first.
            case 6:
                Album album3 = (Album) obj;
                String artist3 = album3.getArtist();
                String lowerCase5;
                if (artist3 != null) {
                    lowerCase5 = artist3.toLowerCase(Locale.ROOT);
                    lowerCase5.getClass();
                } else {
                    lowerCase5 = null;
                }
                Album album4 = (Album) obj2;
                String artist4 = album4.getArtist();
                String lowerCase6;
                if (artist4 != null) {
                    lowerCase6 = artist4.toLowerCase(Locale.ROOT);
                    lowerCase6.getClass();
                } else {
                    lowerCase6 = null;
                }
                return ComparisonsKt.compareValues(lowerCase5, lowerCase6);
            // Cases 7 to 9 compare song count, first year and last year in ascending order, with
            // obj read first.
            case 7:
                return ComparisonsKt.compareValues(((Album) obj).getSongCount(), ((Album) obj2).getSongCount());
            // Example: first years 1999 and 2005 give a negative result, so the older album comes
            // first.
            case 8:
                return ComparisonsKt.compareValues(((Album) obj).getFirstYear(), ((Album) obj2).getFirstYear());
            case 9:
                return ComparisonsKt.compareValues(((Album) obj).getLastYear(), ((Album) obj2).getLastYear());
            // Cases 10 to 14 repeat album name, album artist, song count, first year and last year
            // in descending order by reading obj2 first.
            case 10:
                Album album5 = (Album) obj2;
                String name5 = album5.getName();
                String lowerCase7;
                if (name5 != null) {
                    lowerCase7 = name5.toLowerCase(Locale.ROOT);
                    lowerCase7.getClass();
                } else {
                    lowerCase7 = null;
                }
                Album album6 = (Album) obj;
                String name6 = album6.getName();
                String lowerCase8;
                if (name6 != null) {
                    lowerCase8 = name6.toLowerCase(Locale.ROOT);
                    lowerCase8.getClass();
                } else {
                    lowerCase8 = null;
                }
                // Because the arguments are swapped, a null key now comes last instead of first.
                return ComparisonsKt.compareValues(lowerCase7, lowerCase8);
            case 11:
                Album album7 = (Album) obj2;
                String artist5 = album7.getArtist();
                String lowerCase9;
                if (artist5 != null) {
                    lowerCase9 = artist5.toLowerCase(Locale.ROOT);
                    lowerCase9.getClass();
                } else {
                    lowerCase9 = null;
                }
                Album album8 = (Album) obj;
                String artist6 = album8.getArtist();
                String lowerCase10;
                if (artist6 != null) {
                    lowerCase10 = artist6.toLowerCase(Locale.ROOT);
                    lowerCase10.getClass();
                } else {
                    lowerCase10 = null;
                }
                return ComparisonsKt.compareValues(lowerCase9, lowerCase10);
            case 12:
                return ComparisonsKt.compareValues(((Album) obj2).getSongCount(), ((Album) obj).getSongCount());
            case 13:
                return ComparisonsKt.compareValues(((Album) obj2).getFirstYear(), ((Album) obj).getFirstYear());
            case 14:
                return ComparisonsKt.compareValues(((Album) obj2).getLastYear(), ((Album) obj).getLastYear());
            // Cases 15 to 20 give artist name, album count and track count ascending, then the
            // same three descending; cases 16 to 20 behave exactly as cases 1 to 5.
            case 15:
                Artist artist7 = (Artist) obj;
                String name7 = artist7.getName();
                String lowerCase11;
                if (name7 != null) {
                    lowerCase11 = name7.toLowerCase(Locale.ROOT);
                    lowerCase11.getClass();
                } else {
                    lowerCase11 = null;
                }
                Artist artist8 = (Artist) obj2;
                String name8 = artist8.getName();
                String lowerCase12;
                if (name8 != null) {
                    lowerCase12 = name8.toLowerCase(Locale.ROOT);
                    lowerCase12.getClass();
                } else {
                    lowerCase12 = null;
                }
                return ComparisonsKt.compareValues(lowerCase11, lowerCase12);
            case 16:
                return ComparisonsKt.compareValues(((Artist) obj).getAlbumCount(), ((Artist) obj2).getAlbumCount());
            case 17:
                return ComparisonsKt.compareValues(((Artist) obj).getTrackCount(), ((Artist) obj2).getTrackCount());
            case 18:
                Artist artist9 = (Artist) obj2;
                String name9 = artist9.getName();
                String lowerCase13;
                if (name9 != null) {
                    lowerCase13 = name9.toLowerCase(Locale.ROOT);
                    lowerCase13.getClass();
                } else {
                    lowerCase13 = null;
                }
                Artist artist10 = (Artist) obj;
                String name10 = artist10.getName();
                String lowerCase14;
                if (name10 != null) {
                    lowerCase14 = name10.toLowerCase(Locale.ROOT);
                    lowerCase14.getClass();
                } else {
                    lowerCase14 = null;
                }
                return ComparisonsKt.compareValues(lowerCase13, lowerCase14);
            case 19:
                return ComparisonsKt.compareValues(((Artist) obj2).getAlbumCount(), ((Artist) obj).getAlbumCount());
            case 20:
                return ComparisonsKt.compareValues(((Artist) obj2).getTrackCount(), ((Artist) obj).getTrackCount());
            // Cases 21 to 24 give artist name and track count, ascending then descending, matching
            // cases 15, 17, 18 and 20.
            case 21:
                Artist artist11 = (Artist) obj;
                String name11 = artist11.getName();
                String lowerCase15;
                if (name11 != null) {
                    lowerCase15 = name11.toLowerCase(Locale.ROOT);
                    lowerCase15.getClass();
                } else {
                    lowerCase15 = null;
                }
                Artist artist12 = (Artist) obj2;
                String name12 = artist12.getName();
                String lowerCase16;
                if (name12 != null) {
                    lowerCase16 = name12.toLowerCase(Locale.ROOT);
                    lowerCase16.getClass();
                } else {
                    lowerCase16 = null;
                }
                return ComparisonsKt.compareValues(lowerCase15, lowerCase16);
            // This group has no album-count ordering; only name and track count appear.
            case 22:
                return ComparisonsKt.compareValues(((Artist) obj).getTrackCount(), ((Artist) obj2).getTrackCount());
            case 23:
                Artist artist13 = (Artist) obj2;
                String name13 = artist13.getName();
                String lowerCase17;
                if (name13 != null) {
                    lowerCase17 = name13.toLowerCase(Locale.ROOT);
                    lowerCase17.getClass();
                } else {
                    lowerCase17 = null;
                }
                Artist artist14 = (Artist) obj;
                String name14 = artist14.getName();
                String lowerCase18;
                if (name14 != null) {
                    lowerCase18 = name14.toLowerCase(Locale.ROOT);
                    lowerCase18.getClass();
                } else {
                    lowerCase18 = null;
                }
                return ComparisonsKt.compareValues(lowerCase17, lowerCase18);
            case 24:
                return ComparisonsKt.compareValues(((Artist) obj2).getTrackCount(), ((Artist) obj).getTrackCount());
            // Cases 25 to 28 and the default compare one Audio text field ascending and
            // case-insensitive: composer, title, artist, album, then URI.
            case 25:
                Audio audio = (Audio) obj;
                String composer = audio.getComposer();
                String lowerCase19;
                if (composer != null) {
                    lowerCase19 = composer.toLowerCase(Locale.ROOT);
                    lowerCase19.getClass();
                } else {
                    lowerCase19 = null;
                }
                Audio audio2 = (Audio) obj2;
                String composer2 = audio2.getComposer();
                String lowerCase20;
                if (composer2 != null) {
                    lowerCase20 = composer2.toLowerCase(Locale.ROOT);
                    lowerCase20.getClass();
                } else {
                    lowerCase20 = null;
                }
                return ComparisonsKt.compareValues(lowerCase19, lowerCase20);
            // Example: titles "song" and "Song" lower to the same string and compare equal, so
            // their relative order comes from the sort itself.
            case 26:
                Audio audio3 = (Audio) obj;
                String title = audio3.getTitle();
                String lowerCase21;
                if (title != null) {
                    lowerCase21 = title.toLowerCase(Locale.ROOT);
                    lowerCase21.getClass();
                } else {
                    lowerCase21 = null;
                }
                Audio audio4 = (Audio) obj2;
                String title2 = audio4.getTitle();
                String lowerCase22;
                if (title2 != null) {
                    lowerCase22 = title2.toLowerCase(Locale.ROOT);
                    lowerCase22.getClass();
                } else {
                    lowerCase22 = null;
                }
                return ComparisonsKt.compareValues(lowerCase21, lowerCase22);
            // Artist here is the track's own artist string, not an Artist object.
            case 27:
                Audio audio5 = (Audio) obj;
                String artist15 = audio5.getArtist();
                String lowerCase23;
                if (artist15 != null) {
                    lowerCase23 = artist15.toLowerCase(Locale.ROOT);
                    lowerCase23.getClass();
                } else {
                    lowerCase23 = null;
                }
                Audio audio6 = (Audio) obj2;
                String artist16 = audio6.getArtist();
                String lowerCase24;
                if (artist16 != null) {
                    lowerCase24 = artist16.toLowerCase(Locale.ROOT);
                    lowerCase24.getClass();
                } else {
                    lowerCase24 = null;
                }
                return ComparisonsKt.compareValues(lowerCase23, lowerCase24);
            // Album is the track's album title string, compared like the other text fields.
            case 28:
                Audio audio7 = (Audio) obj;
                String album9 = audio7.getAlbum();
                String lowerCase25;
                if (album9 != null) {
                    lowerCase25 = album9.toLowerCase(Locale.ROOT);
                    lowerCase25.getClass();
                } else {
                    lowerCase25 = null;
                }
                Audio audio8 = (Audio) obj2;
                String album10 = audio8.getAlbum();
                String lowerCase26;
                if (album10 != null) {
                    lowerCase26 = album10.toLowerCase(Locale.ROOT);
                    lowerCase26.getClass();
                } else {
                    lowerCase26 = null;
                }
                return ComparisonsKt.compareValues(lowerCase25, lowerCase26);
            // Reached for every classId outside 0 to 28, so an unknown value sorts tracks by URI
            // instead of failing; a list of albums or artists here throws ClassCastException.
            default:
                Audio audio9 = (Audio) obj;
                String uri = audio9.getUri();
                String lowerCase27;
                if (uri != null) {
                    lowerCase27 = uri.toLowerCase(Locale.ROOT);
                    lowerCase27.getClass();
                } else {
                    lowerCase27 = null;
                }
                Audio audio10 = (Audio) obj2;
                String uri2 = audio10.getUri();
                String lowerCase28;
                if (uri2 != null) {
                    lowerCase28 = uri2.toLowerCase(Locale.ROOT);
                    lowerCase28.getClass();
                } else {
                    lowerCase28 = null;
                }
                // URIs that differ only in letter case compare equal, since both sides are
                // lower-cased first.
                return ComparisonsKt.compareValues(lowerCase27, lowerCase28);
        }
    }
}
