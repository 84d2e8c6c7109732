package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;

/**
 * Holds the edit-playlist dialog views. There is no inflate method here, so the caller supplies
 * every view.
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
     * The two inputs share a type, and so do cancel and save, so a swapped argument still
     * compiles. The description input comes before the name input.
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
}
