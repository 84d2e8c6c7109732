/*
 * Turns an integer page sort mode into either a text label or a sorted audio list, and loads the
 * artist page's stored mode and order. setSortLabel and applySort key off the same mode numbers,
 * so mode 12 both labels a view as track number and sorts by the track number field.
 * sortedForArtistPage reads two preference values and hands them to applySort. applySort picks one
 * comparator per mode and direction and returns a sorted copy through Kotlin's sortedWith.
 */
package app.simple.felicity.repository.sort;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.simple.felicity.R;
import app.simple.felicity.repository.models.Audio;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PageSort {

    public static final PageSort INSTANCE = new PageSort();

    /**
     * Looks up the label through the view's own context, so it needs a context that can resolve
     * string resources. Any mode outside the ten listed cases, such as 3 or -1, shows the unknown
     * label rather than failing.
     */
    public static void setSortLabel(AppCompatTextView text, int sort) {
        String sortLabel;

        switch (sort) {
            case 2:
                sortLabel = text.getContext().getString(R.string.artist);
                break;
            case 7:
                sortLabel = text.getContext().getString(R.string.title);
                break;
            case 8:
                sortLabel = text.getContext().getString(R.string.album);
                break;
            case 11:
                sortLabel = text.getContext().getString(R.string.duration);
                break;
            case 12:
                sortLabel = text.getContext().getString(R.string.track_number);
                break;
            case 14:
                sortLabel = text.getContext().getString(R.string.path);
                break;
            case 4:
                sortLabel = text.getContext().getString(R.string.year);
                break;
            case 9:
                sortLabel = text.getContext().getString(R.string.date_added);
                break;
            case 10:
                sortLabel = text.getContext().getString(R.string.date_modified);
                break;
            case 13:
                sortLabel = text.getContext().getString(R.string.composer);
                break;
            default:
                sortLabel = text.getContext().getString(R.string.unknown);
                break;
        }

        text.setText(sortLabel);
    }

    /**
     * Sorts the list by the given sort mode; an order of 0 is ascending,
     * anything else is descending. Unknown modes return the list unchanged.
     */
    public static List<Audio> applySort(int mode, int sort, List<Audio> audio) {
        // Only exactly 0 counts as ascending, so an order of 1, 2 or -1 all sort descending.
        boolean isAscending = sort == 0;

        // Each handled mode passes one of two GenreSortComparator codes, and in every case the
        // descending code is the ascending code plus 9, for example 5 and 14 for mode 7.
        // sortedWith leaves the input list untouched and returns a new list.
        switch (mode) {
            case 7: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(5));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(14));
                }
            }

            case 8: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(7));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(16));
                }
            }

            case 2: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(6));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(15));
                }
            }

            case 13: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(4));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(13));
                }
            }

            case 9: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(9));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(18));
                }
            }

            case 4: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(12));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(21));
                }
            }

            case 11: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(11));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(20));
                }
            }

            case 10: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(10));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(19));
                }
            }

            case 14: {
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(8));
                } else {
                    return CollectionsKt.sortedWith(audio, new GenreSortComparator(17));
                }
            }

            case 12: {
                // Track number ordering goes through PageSortComparator with one shared selector.
                // Byte 0 compares ascending, and byte 1 swaps the arguments for descending.
                // The selector reads the number before any "/total", so "3/12" counts as 3; a
                // missing or unreadable number counts as 0.
                Function1<Object, Comparable> trackNumber = item -> {
                    String track = ((Audio) item).getTrackNumber();
                    // With no slash, substringBefore falls back to the whole string. So "07/12"
                    // becomes 7, " 5 " becomes 5 after trim, and "A1" or an empty string yields
                    // null.
                    Integer number = track == null ? null : StringsKt.toIntOrNull(StringsKt.substringBefore(track, '/', track).trim());
                    // Returning 0 rather than null keeps compareTo from ever seeing a null key,
                    // and places untagged tracks ahead of any positive track number when
                    // ascending.
                    return number == null ? 0 : number;
                };
                if (isAscending) {
                    return CollectionsKt.sortedWith(audio, new PageSortComparator(trackNumber, (byte) 0));
                } else {
                    return CollectionsKt.sortedWith(audio, new PageSortComparator(trackNumber, (byte) 1));
                }
            }

            default: {
                // Unlike the sorted branches, this returns the caller's own list instance, so any
                // change made through the result also reaches the input list.
                return audio;
            }
        }
    }

    /**
     * Sorts the list of audio using the stored artist page sort mode and order
     */
    @NonNull

    public static List<Audio> sortedForArtistPage(@NonNull List<Audio> audio) {
        SharedPreferences preferences = app.simple.felicity.preferences.SharedPreferences.getSharedPreferences();
        // With no stored values the defaults give mode 7, which setSortLabel labels as title, in
        // order 0, which is ascending.
        int sort = preferences.getInt("page_sort_artist", 7);
        int order = preferences.getInt("page_order_artist", 0);

        // The stored mode goes in as applySort's mode and the stored order as its sort argument,
        // so an unknown stored mode returns the list unsorted.
        return applySort(sort, order, audio);
    }
}
