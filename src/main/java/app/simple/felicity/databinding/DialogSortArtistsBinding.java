package app.simple.felicity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.views.Chip;

import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of the artist sort dialog. There is no inflate() here, so the caller supplies
 * every view and the classId. getRoot() returns the FrameLayout whatever classId holds.
 */
public final class DialogSortArtistsBinding implements ViewBinding {
    public final int classId;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Chip name;

    @NonNull
    public final Chip normal;

    @NonNull
    public final Chip numberOfAlbums;

    @NonNull
    public final Chip numberOfSongs;

    @NonNull
    public final Chip reversed;

    @NonNull
    public final ChipGroup sortByChipGroup;

    @NonNull
    public final ChipGroup sortingStyleChipGroup;

    /**
     * Unlike the other sort bindings, classId is the last argument and is stored as given.
     */
    public DialogSortArtistsBinding(@NonNull FrameLayout rootView, @NonNull Chip name, @NonNull Chip normal, @NonNull Chip numberOfAlbums, @NonNull Chip numberOfSongs, @NonNull Chip reversed, @NonNull ChipGroup sortByChipGroup, @NonNull ChipGroup sortingStyleChipGroup, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.name = name;
        this.normal = normal;
        this.numberOfAlbums = numberOfAlbums;
        this.numberOfSongs = numberOfSongs;
        this.reversed = reversed;
        this.sortByChipGroup = sortByChipGroup;
        this.sortingStyleChipGroup = sortingStyleChipGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
