/*
 * Binds the delete-song dialog: a DynamicCornerLinearLayout root with a summary text, a checkbox
 * and two ripple text views. inflate does the lookups itself with no separate bind method, so a
 * tree inflated elsewhere can only be wrapped through the public constructor. It checks ids in a
 * fixed order and throws a NullPointerException naming the first missing one.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.toggles.CheckBox;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Holds the delete-song dialog views. The inflate method below looks them up.
 */
public final class DialogDeleteSongBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Cancel button
     */
    @NonNull
    public final DynamicRippleTextView cancel;

    /**
     * Option to also delete associated lyrics
     */
    @NonNull
    public final CheckBox deleteLyricsCheckbox;

    /**
     * Deletion summary message
     */
    @NonNull
    public final TypeFaceTextView deleteSummary;

    /**
     * Confirm deletion button
     */
    @NonNull
    public final DynamicRippleTextView sure;

    /**
     * cancel and sure share a type, so swapping them compiles but leaves each view in the other's
     * field.
     */
    public DialogDeleteSongBinding(@NonNull DynamicCornerLinearLayout rootView,
                                   @NonNull DynamicRippleTextView cancel,
                                   @NonNull CheckBox deleteLyricsCheckbox,
                                   @NonNull TypeFaceTextView deleteSummary,
                                   @NonNull DynamicRippleTextView sure) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.deleteLyricsCheckbox = deleteLyricsCheckbox;
        this.deleteSummary = deleteSummary;
        this.sure = sure;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteSongBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated layout itself; a non-null parent
        // is still used to build its LayoutParams.
        View root = inflater.inflate(R.layout.dialog_delete_song, parent, false);
        // A true value needs a non-null parent. The root is attached before any lookup, so a
        // missing id throws with root already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Any failed check breaks out of this labeled block to the throw, with id on the failed
        // view; cancel is checked first and sure last.
        missingId:
        {
            id = R.id.cancel;
            DynamicRippleTextView cancel = ViewBindings.findChildViewById(root, id);
            if (cancel == null) break missingId;

            id = R.id.delete_lyrics_checkbox;
            // CheckBox is the app's toggles class, not android.widget.CheckBox. A view of another
            // class under this id throws ClassCastException on assignment.
            CheckBox deleteLyricsCheckbox = ViewBindings.findChildViewById(root, id);
            if (deleteLyricsCheckbox == null) break missingId;

            id = R.id.delete_summary;
            TypeFaceTextView deleteSummary = ViewBindings.findChildViewById(root, id);
            if (deleteSummary == null) break missingId;

            id = R.id.sure;
            DynamicRippleTextView sure = ViewBindings.findChildViewById(root, id);
            if (sure == null) break missingId;

            // The root cast runs after all four lookups, so a different root type fails here
            // rather than as a missing id.
            return new DialogDeleteSongBinding((DynamicCornerLinearLayout) root, cancel,
                    deleteLyricsCheckbox, deleteSummary, sure);
        }
        // The message names the failed id in package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
