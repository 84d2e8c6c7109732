/*
 * inflate reads dialog_sort_artists, adds it to parent only on request, and hands the root to
 * bind, which finds five chips and two chip groups beneath it and builds the holder. bind also
 * accepts a root inflated elsewhere, provided it is a FrameLayout with every id it looks up; the
 * first id it cannot find ends the lookups in a NullPointerException naming it.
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

/**
 * Holds the views of the artist sort dialog. Callers that build it by hand supply every view and
 * the classId. getRoot() returns the FrameLayout whatever classId holds.
 */
public final class DialogSortArtistsBinding implements ViewBinding {
    /**
     * bind always passes 0, so any instance from inflate or bind holds 0; only the public
     * constructor can store another value.
     */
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
     * Takes classId last, after the seven views, and keeps every argument unchanged.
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

    @NonNull
    public static DialogSortArtistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is added to it separately, and then
        // only if attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sort_artists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Leaves all lookups to bind, so an inflated root and one passed to bind directly are
        // checked by the same code.
        return bind(root);
    }

    @NonNull
    public static DialogSortArtistsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the first view that was absent.
        int id;
        missingId:
        {
            // The ids are checked in field order, and once one is missing the later ones are not
            // looked up.
            id = R.id.name;
            Chip name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.normal;
            Chip normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.number_of_albums;
            Chip numberOfAlbums = ViewBindings.findChildViewById(rootView, id);
            if (numberOfAlbums == null) {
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

            // The cast needs the root to be a FrameLayout and throws ClassCastException for any
            // other view.
            return new DialogSortArtistsBinding((FrameLayout) rootView, name, normal, numberOfAlbums, numberOfSongs, reversed, sortByChipGroup, sortingStyleChipGroup, 0);
        }
        // For a layout without sort_by_chip_group, the message ends in id/sort_by_chip_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
