/*
 * Binds the year sort dialog's four chips and two chip groups. inflate reads dialog_sort_year,
 * attaches it on request and passes it to bind, which looks up six ids and stops at the first
 * missing one. Two constructors take the same parameter types in different positions, and which of
 * them runs decides classId.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.views.Chip;

import com.google.android.material.chip.ChipGroup;

public final class DialogSortYearBinding implements ViewBinding {
    /**
     * Not a constructor argument: the constructor chosen decides it, 1 when year comes fourth and
     * 0 when year comes last.
     */
    public final int classId;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Chip normal;

    @NonNull
    public final Chip numberOfSongs;

    @NonNull
    public final Chip reversed;

    @NonNull
    public final Chip year;

    @NonNull
    public final ChipGroup sortByChipGroup;

    @NonNull
    public final ChipGroup sortingStyleChipGroup;

    /**
     * Java picks between the two constructors by where the Chip and ChipGroup arguments sit;
     * passing year fourth, before the two groups, lands here and sets classId to 1.
     */
    public DialogSortYearBinding(@NonNull FrameLayout rootView, @NonNull Chip normal, @NonNull Chip numberOfSongs, @NonNull Chip reversed, @NonNull Chip year, @NonNull ChipGroup sortByChipGroup, @NonNull ChipGroup sortingStyleChipGroup) {
        this.classId = 1;
        this.rootView = rootView;
        this.normal = normal;
        this.numberOfSongs = numberOfSongs;
        this.reversed = reversed;
        this.year = year;
        this.sortByChipGroup = sortByChipGroup;
        this.sortingStyleChipGroup = sortingStyleChipGroup;
    }

    /**
     * Selected when the two groups precede year, as bind does, so every bound instance carries
     * classId 0.
     */
    public DialogSortYearBinding(@NonNull FrameLayout rootView, @NonNull Chip normal, @NonNull Chip numberOfSongs, @NonNull Chip reversed, @NonNull ChipGroup sortByChipGroup, @NonNull ChipGroup sortingStyleChipGroup, @NonNull Chip year) {
        this.classId = 0;
        this.rootView = rootView;
        this.normal = normal;
        this.numberOfSongs = numberOfSongs;
        this.reversed = reversed;
        this.sortByChipGroup = sortByChipGroup;
        this.sortingStyleChipGroup = sortingStyleChipGroup;
        this.year = year;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same FrameLayout whichever constructor ran.
        return rootView;
    }

    @NonNull
    public static DialogSortYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done below on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_sort_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortYearBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups go normal, number_of_songs, reversed, the two groups, then year, matching
            // the argument order used at the end.
            id = R.id.normal;
            Chip normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.number_of_songs;
            Chip numberOfSongs = ViewBindings.findChildViewById(rootView, id);
            if (numberOfSongs == null) {
                break missingId;
            }

            id = R.id.reversed;
            Chip reversed = ViewBindings.findChildViewById(rootView, id);
            if (reversed == null) {
                break missingId;
            }

            id = R.id.sort_by_chip_group;
            ChipGroup sortByChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortByChipGroup == null) {
                break missingId;
            }

            id = R.id.sorting_style_chip_group;
            ChipGroup sortingStyleChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortingStyleChipGroup == null) {
                break missingId;
            }

            id = R.id.year;
            Chip year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The groups-then-year order resolves to the classId 0 constructor; the cast throws
            // ClassCastException unless the root is a FrameLayout.
            return new DialogSortYearBinding((FrameLayout) rootView, normal, numberOfSongs, reversed, sortByChipGroup, sortingStyleChipGroup, year);
        }
        // If number_of_songs and year are both absent, number_of_songs breaks first and only it is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
