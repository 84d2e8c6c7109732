/*
 * Binds the edit-playlist dialog: a DynamicCornerLinearLayout root with name and description
 * inputs and two ripple text views. inflate builds the tree and passes it to bind. bind looks up
 * the four ids in order and throws a NullPointerException naming the first absent one. bind also
 * accepts a tree inflated elsewhere.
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
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;

/**
 * Holds the edit-playlist dialog views.
 */
public final class DialogEditPlaylistBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Cancel editing button
     */
    @NonNull
    public final DynamicRippleTextView cancel;

    /**
     * Playlist description input
     */
    @NonNull
    public final DynamicCornerEditText playlistDescriptionInput;

    /**
     * Playlist name input
     */
    @NonNull
    public final DynamicCornerEditText playlistNameInput;

    /**
     * Save changes button
     */
    @NonNull
    public final DynamicRippleTextView save;

    /**
     * The two DynamicCornerEditText parameters sit side by side, description before name, so
     * swapping them compiles but makes each field hold the other input.
     */
    public DialogEditPlaylistBinding(@NonNull DynamicCornerLinearLayout rootView,
                                     @NonNull DynamicRippleTextView cancel,
                                     @NonNull DynamicCornerEditText playlistDescriptionInput,
                                     @NonNull DynamicCornerEditText playlistNameInput,
                                     @NonNull DynamicRippleTextView save) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.playlistDescriptionInput = playlistDescriptionInput;
        this.playlistNameInput = playlistNameInput;
        this.save = save;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated layout, not parent; a non-null
        // parent still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.dialog_edit_playlist, parent, false);
        // A true value needs a non-null parent. The root is attached before bind, so a failed
        // lookup leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditPlaylistBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this labeled block to the throw, with id on the failed
        // view. If both inputs are absent, playlist_description_input is reported, since it is
        // checked first.
        missingId:
        {
            id = R.id.cancel;
            DynamicRippleTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.playlist_description_input;
            DynamicCornerEditText playlistDescriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (playlistDescriptionInput == null) {
                break missingId;
            }

            id = R.id.playlist_name_input;
            DynamicCornerEditText playlistNameInput = ViewBindings.findChildViewById(rootView, id);
            if (playlistNameInput == null) {
                break missingId;
            }

            id = R.id.save;
            DynamicRippleTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups pass, so a wrong root type throws
            // ClassCastException here.
            return new DialogEditPlaylistBinding((DynamicCornerLinearLayout) rootView, cancel, playlistDescriptionInput, playlistNameInput, save);
        }
        // Turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
