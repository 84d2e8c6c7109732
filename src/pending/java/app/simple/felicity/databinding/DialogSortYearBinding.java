package app.simple.felicity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.views.Chip;

import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of the year sort dialog. Which constructor is called decides classId.
 */
public final class DialogSortYearBinding implements ViewBinding {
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
     * Passing year before the two chip groups selects this overload and sets classId to 1.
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
     * Passing year after the two chip groups selects this overload and sets classId to 0. The
     * argument types differ only in position, so the order at the call site picks the value.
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
        return rootView;
    }
}
