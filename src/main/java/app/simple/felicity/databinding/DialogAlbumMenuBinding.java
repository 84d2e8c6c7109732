/*
 * Binds the album menu sheet: the cover, three text lines and five action rows (play, shuffle, add
 * to queue, go to artist, share). inflate builds the layout without attaching it, adds it to the
 * parent only when asked, and passes it to bind. bind looks up the nine child IDs in a fixed order
 * and throws on the first one it cannot find. The sheet then uses the typed fields instead of
 * repeated lookups.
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
 * The album menu sheet.
 */
public final class DialogAlbumMenuBinding implements ViewBinding {

    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final DynamicRippleTextView addAllToQueue;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final DynamicRippleTextView goToArtist;

    @NonNull
    public final DynamicRippleTextView play;

    @NonNull
    public final TypeFaceTextView secondaryDetail;

    @NonNull
    public final DynamicRippleTextView share;

    @NonNull
    public final DynamicRippleTextView shuffle;

    @NonNull
    public final TypeFaceTextView tertiaryDetail;

    @NonNull
    public final TypeFaceTextView title;

    public DialogAlbumMenuBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull DynamicRippleTextView addAllToQueue, @NonNull ImageView cover, @NonNull DynamicRippleTextView goToArtist, @NonNull DynamicRippleTextView play, @NonNull TypeFaceTextView secondaryDetail, @NonNull DynamicRippleTextView share, @NonNull DynamicRippleTextView shuffle, @NonNull TypeFaceTextView tertiaryDetail, @NonNull TypeFaceTextView title) {
        this.rootView = rootView;
        this.addAllToQueue = addAllToQueue;
        this.cover = cover;
        this.goToArtist = goToArtist;
        this.play = play;
        this.secondaryDetail = secondaryDetail;
        this.share = share;
        this.shuffle = shuffle;
        this.tertiaryDetail = tertiaryDetail;
        this.title = title;
    }

    @Override
    @NonNull
    public DynamicCornerLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlbumMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps this layout's root as the returned
        // view; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_album_menu, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlbumMenuBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message after the block names the first view
        // not found; a layout lacking play but holding the views checked before it reports play.
        int id;
        missingId:
        {
            id = R.id.add_all_to_queue;
            DynamicRippleTextView addAllToQueue = ViewBindings.findChildViewById(rootView, id);
            if (addAllToQueue == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.go_to_artist;
            DynamicRippleTextView goToArtist = ViewBindings.findChildViewById(rootView, id);
            if (goToArtist == null) {
                break missingId;
            }

            id = R.id.play;
            DynamicRippleTextView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.secondary_detail;
            TypeFaceTextView secondaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (secondaryDetail == null) {
                break missingId;
            }

            id = R.id.share;
            DynamicRippleTextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.shuffle;
            DynamicRippleTextView shuffle = ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            id = R.id.tertiary_detail;
            TypeFaceTextView tertiaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryDetail == null) {
                break missingId;
            }

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reaching this line means all nine views were found; the root must be a
            // DynamicCornerLinearLayout or the cast throws.
            return new DialogAlbumMenuBinding((DynamicCornerLinearLayout) rootView, addAllToQueue, cover, goToArtist, play, secondaryDetail, share, shuffle, tertiaryDetail, title);
        }
        // getResourceName turns the failing numeric ID into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
