/*
 * Binds the song sort dialog's twelve chips and two chip groups, which can be built along two
 * inflate paths. The two-argument inflate reads dialog_sort_songs, never attaches, runs its own
 * lookups and stamps classId 2; the three-argument one attaches on request and defers to bind,
 * which stamps classId 0. Both look up the same fourteen ids in the same order, stop at the first
 * missing one with a NullPointerException that names it, and cast the root to FrameLayout.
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

public final class DialogSortPageBinding implements ViewBinding {
    /**
     * Records which path built the instance, 2 from the two-argument inflate and 0 from bind;
     * getRoot() returns rootView without consulting it.
     */
    public final int classId;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Chip album;

    @NonNull
    public final Chip artist;

    @NonNull
    public final Chip composer;

    @NonNull
    public final Chip dateAdded;

    @NonNull
    public final Chip dateModified;

    @NonNull
    public final Chip duration;

    @NonNull
    public final Chip normal;

    @NonNull
    public final Chip path;

    @NonNull
    public final Chip reversed;

    @NonNull
    public final ChipGroup sortByChipGroup;

    @NonNull
    public final ChipGroup sortingStyleChipGroup;

    @NonNull
    public final Chip title;

    @NonNull
    public final Chip trackNumber;

    @NonNull
    public final Chip year;

    /**
     * classId comes last, after the fourteen views, and is stored as given like the rest.
     */
    public DialogSortPageBinding(@NonNull FrameLayout rootView, @NonNull Chip album, @NonNull Chip artist, @NonNull Chip composer, @NonNull Chip dateAdded, @NonNull Chip dateModified, @NonNull Chip duration, @NonNull Chip normal, @NonNull Chip path, @NonNull Chip reversed, @NonNull ChipGroup sortByChipGroup, @NonNull ChipGroup sortingStyleChipGroup, @NonNull Chip title, @NonNull Chip trackNumber, @NonNull Chip year, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.album = album;
        this.artist = artist;
        this.composer = composer;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.duration = duration;
        this.normal = normal;
        this.path = path;
        this.reversed = reversed;
        this.sortByChipGroup = sortByChipGroup;
        this.sortingStyleChipGroup = sortingStyleChipGroup;
        this.title = title;
        this.trackNumber = trackNumber;
        this.year = year;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the FrameLayout root for either classId value.
        return rootView;
    }

    /**
     * This form takes no attach flag: the root is inflated against parent only for layout params
     * and is never added to it, so a caller wanting it inside parent has to add getRoot() itself.
     */
    @NonNull
    public static DialogSortPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The layout read here must contain the same fourteen ids that bind expects, since the
        // lookups below are identical to bind's.
        View rootView = inflater.inflate(R.layout.dialog_sort_songs, parent, false);
        // Set before each lookup so that, after a break, it holds the id that was not found.
        int id;
        // Breaking out of this labeled block skips the return and drops to the exception below.
        missingId:
        {
            id = R.id.album;
            // findChildViewById looks beneath rootView and returns null for an absent id; a view
            // of another class under the id throws ClassCastException on assignment instead.
            Chip album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.artist;
            Chip artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.composer;
            Chip composer = ViewBindings.findChildViewById(rootView, id);
            if (composer == null) {
                break missingId;
            }

            id = R.id.date_added;
            Chip dateAdded = ViewBindings.findChildViewById(rootView, id);
            if (dateAdded == null) {
                break missingId;
            }

            id = R.id.date_modified;
            Chip dateModified = ViewBindings.findChildViewById(rootView, id);
            if (dateModified == null) {
                break missingId;
            }

            id = R.id.duration;
            Chip duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.normal;
            Chip normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.path;
            Chip path = ViewBindings.findChildViewById(rootView, id);
            if (path == null) {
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

            id = R.id.title;
            Chip title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.track_number;
            Chip trackNumber = ViewBindings.findChildViewById(rootView, id);
            if (trackNumber == null) {
                break missingId;
            }

            id = R.id.year;
            Chip year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // Reached only when all fourteen views were found; this path alone stamps classId 2,
            // and the cast needs a FrameLayout root.
            return new DialogSortPageBinding((FrameLayout) rootView, album, artist, composer,
                    dateAdded, dateModified, duration, normal,
                    path, reversed, sortByChipGroup, sortingStyleChipGroup,
                    title, trackNumber, year, 2);
        }
        // Only the first missing id is reported: if both path and year are absent, path is looked
        // up first, so the message ends in id/path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates dialog_sort_page, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static DialogSortPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sort_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Goes through bind rather than the lookups above, so instances from this method carry
        // classId 0, not 2.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is a FrameLayout holding all
     * fourteen ids.
     */
    @NonNull
    public static DialogSortPageBinding bind(@NonNull View rootView) {
        // Works like the two-argument inflate: id tracks the current lookup, and a break ends in
        // the NullPointerException below.
        int id;
        missingId:
        {
            id = R.id.album;
            Chip album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.artist;
            Chip artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.composer;
            Chip composer = ViewBindings.findChildViewById(rootView, id);
            if (composer == null) {
                break missingId;
            }

            id = R.id.date_added;
            Chip dateAdded = ViewBindings.findChildViewById(rootView, id);
            if (dateAdded == null) {
                break missingId;
            }

            id = R.id.date_modified;
            Chip dateModified = ViewBindings.findChildViewById(rootView, id);
            if (dateModified == null) {
                break missingId;
            }

            id = R.id.duration;
            Chip duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.normal;
            Chip normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.path;
            Chip path = ViewBindings.findChildViewById(rootView, id);
            if (path == null) {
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

            id = R.id.title;
            Chip title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.track_number;
            Chip trackNumber = ViewBindings.findChildViewById(rootView, id);
            if (trackNumber == null) {
                break missingId;
            }

            id = R.id.year;
            Chip year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // Same construction as the two-argument inflate except for classId, which is 0 on this
            // path.
            return new DialogSortPageBinding((FrameLayout) rootView, album, artist, composer, dateAdded, dateModified, duration, normal, path, reversed, sortByChipGroup, sortingStyleChipGroup, title, trackNumber, year, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // As elsewhere, a missing view surfaces as a NullPointerException carrying the resource
        // name, never as a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
