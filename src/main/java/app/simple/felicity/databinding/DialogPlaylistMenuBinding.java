/*
 * Inflates the playlist menu dialog and gathers its root and ten child views: a cover image, three
 * TypeFaceTextView labels and six DynamicRippleTextView actions. inflate does the lookups itself,
 * with no separate bind method, checking ids in field order. It throws a NullPointerException that
 * names the first missing id. On success every field is non-null.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Fields are final and set once, so a binding stays tied to the tree it came from; a new inflate
 * gives a new binding.
 */
public final class DialogPlaylistMenuBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Add all to queue button
     */
    @NonNull
    public final DynamicRippleTextView addAllToQueue;

    /**
     * Playlist artwork display
     */
    @NonNull
    public final ImageView cover;

    /**
     * Delete playlist button
     */
    @NonNull
    public final DynamicRippleTextView delete;

    /**
     * Edit playlist button
     */
    @NonNull
    public final DynamicRippleTextView edit;

    /**
     * Play playlist button
     */
    @NonNull
    public final DynamicRippleTextView play;

    /**
     * Secondary details
     */
    @NonNull
    public final TypeFaceTextView secondaryDetail;

    /**
     * Share playlist button
     */
    @NonNull
    public final DynamicRippleTextView share;

    /**
     * Shuffle playlist button
     */
    @NonNull
    public final DynamicRippleTextView shuffle;

    /**
     * Tertiary details
     */
    @NonNull
    public final TypeFaceTextView tertiaryDetail;

    /**
     * Playlist name display
     */
    @NonNull
    public final TypeFaceTextView title;

    /**
     * Six parameters share the DynamicRippleTextView type, so a reordered argument list still
     * compiles but puts, say, delete in the edit field. inflate passes views in lookup order.
     */
    public DialogPlaylistMenuBinding(@NonNull DynamicCornerLinearLayout rootView,
                                     @NonNull DynamicRippleTextView addAllToQueue,
                                     @NonNull ImageView cover,
                                     @NonNull DynamicRippleTextView delete,
                                     @NonNull DynamicRippleTextView edit,
                                     @NonNull DynamicRippleTextView play,
                                     @NonNull TypeFaceTextView secondaryDetail,
                                     @NonNull DynamicRippleTextView share,
                                     @NonNull DynamicRippleTextView shuffle,
                                     @NonNull TypeFaceTextView tertiaryDetail,
                                     @NonNull TypeFaceTextView title) {
        this.rootView = rootView;
        this.addAllToQueue = addAllToQueue;
        this.cover = cover;
        this.delete = delete;
        this.edit = edit;
        this.play = play;
        this.secondaryDetail = secondaryDetail;
        this.share = share;
        this.shuffle = shuffle;
        this.tertiaryDetail = tertiaryDetail;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the rootView field itself, typed as View for ViewBinding.
        return rootView;
    }

    @NonNull
    public static DialogPlaylistMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false because with true the inflater would return parent instead of
        // the new layout, which the lookups and cast need. A non-null parent still supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.dialog_playlist_menu, parent, false);
        // A true value needs a non-null parent. Attaching comes before the lookups, so a missing
        // id throws with root already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // A failed check breaks out of this labeled block to the throw, with id still on the
        // failed view. Ids run in field order, so if delete and share are both missing, delete is
        // reported.
        missingId:
        {
            id = R.id.add_all_to_queue;
            DynamicRippleTextView addAllToQueue = ViewBindings.findChildViewById(root, id);
            if (addAllToQueue == null) break missingId;

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(root, id);
            if (cover == null) break missingId;

            id = R.id.delete;
            DynamicRippleTextView delete = ViewBindings.findChildViewById(root, id);
            if (delete == null) break missingId;

            id = R.id.edit;
            DynamicRippleTextView edit = ViewBindings.findChildViewById(root, id);
            if (edit == null) break missingId;

            id = R.id.play;
            DynamicRippleTextView play = ViewBindings.findChildViewById(root, id);
            if (play == null) break missingId;

            id = R.id.secondary_detail;
            TypeFaceTextView secondaryDetail = ViewBindings.findChildViewById(root, id);
            if (secondaryDetail == null) break missingId;

            id = R.id.share;
            DynamicRippleTextView share = ViewBindings.findChildViewById(root, id);
            if (share == null) break missingId;

            id = R.id.shuffle;
            DynamicRippleTextView shuffle = ViewBindings.findChildViewById(root, id);
            if (shuffle == null) break missingId;

            id = R.id.tertiary_detail;
            TypeFaceTextView tertiaryDetail = ViewBindings.findChildViewById(root, id);
            if (tertiaryDetail == null) break missingId;

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;

            // The root must be a DynamicCornerLinearLayout. This cast runs after all ten lookups,
            // so a wrong root type throws ClassCastException even when every id exists.
            return new DialogPlaylistMenuBinding((DynamicCornerLinearLayout) root, addAllToQueue,
                    cover, delete, edit, play, secondaryDetail, share, shuffle, tertiaryDetail,
                    title);
        }
        // getResourceName gives the failed id's package:type/entry name, so the message points at
        // the view the layout lacks.
        String missingId = root.getResources().getResourceName(id);
        // The failure type is NullPointerException, which callers handling a layout mismatch must
        // catch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
