/*
 * Inflates the dialog_song_menu layout and keeps its twenty-two child views in final fields beside
 * the DynamicCornerLinearLayout root. inflate does the inflation, the optional attach to a parent
 * and all the lookups in one pass, then hands the views to the constructor, which only stores
 * them. The lookups run in a fixed order inside a labeled block, and the first absent view stops
 * the rest and ends in a NullPointerException naming that view's id.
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
import app.simple.felicity.decorations.theme.ThemeDivider;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

public final class DialogSongMenuBinding implements ViewBinding {
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final DynamicRippleTextView addToFavorites;

    @NonNull
    public final DynamicRippleTextView addToPlaylist;

    @NonNull
    public final DynamicRippleTextView addToQueue;

    @NonNull
    public final DynamicRippleTextView addToSelection;

    @NonNull
    public final DynamicRippleTextView alwaysSkip;

    @NonNull
    public final DynamicRippleTextView bookmarks;

    /**
     * The only plain ImageView among the children; the rest are ripple text views, three
     * TypeFaceTextViews and one ThemeDivider.
     */
    @NonNull
    public final ImageView cover;

    @NonNull
    public final DynamicRippleTextView delete;

    @NonNull
    public final DynamicRippleTextView editMetadata;

    @NonNull
    public final DynamicRippleTextView goToAlbum;

    @NonNull
    public final DynamicRippleTextView goToArtist;

    @NonNull
    public final DynamicRippleTextView info;

    @NonNull
    public final DynamicRippleTextView insertAndPlay;

    @NonNull
    public final DynamicRippleTextView lyrics;

    @NonNull
    public final ThemeDivider pageDivider;

    @NonNull
    public final DynamicRippleTextView play;

    @NonNull
    public final DynamicRippleTextView playNext;

    @NonNull
    public final DynamicRippleTextView playbackInfo;

    @NonNull
    public final TypeFaceTextView secondaryDetail;

    @NonNull
    public final DynamicRippleTextView share;

    @NonNull
    public final TypeFaceTextView tertiaryDetail;

    @NonNull
    public final TypeFaceTextView title;

    /**
     * Stores the views exactly in argument order; since most share the DynamicRippleTextView type,
     * swapping two arguments would still compile and bind the wrong views without any error.
     */
    public DialogSongMenuBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull DynamicRippleTextView addToFavorites, @NonNull DynamicRippleTextView addToPlaylist, @NonNull DynamicRippleTextView addToQueue, @NonNull DynamicRippleTextView addToSelection, @NonNull DynamicRippleTextView alwaysSkip, @NonNull DynamicRippleTextView bookmarks, @NonNull ImageView cover, @NonNull DynamicRippleTextView delete, @NonNull DynamicRippleTextView editMetadata, @NonNull DynamicRippleTextView goToAlbum, @NonNull DynamicRippleTextView goToArtist, @NonNull DynamicRippleTextView info, @NonNull DynamicRippleTextView insertAndPlay, @NonNull DynamicRippleTextView lyrics, @NonNull ThemeDivider pageDivider, @NonNull DynamicRippleTextView play, @NonNull DynamicRippleTextView playNext, @NonNull DynamicRippleTextView playbackInfo, @NonNull TypeFaceTextView secondaryDetail, @NonNull DynamicRippleTextView share, @NonNull TypeFaceTextView tertiaryDetail, @NonNull TypeFaceTextView title) {
        this.rootView = rootView;
        this.addToFavorites = addToFavorites;
        this.addToPlaylist = addToPlaylist;
        this.addToQueue = addToQueue;
        this.addToSelection = addToSelection;
        this.alwaysSkip = alwaysSkip;
        this.bookmarks = bookmarks;
        this.cover = cover;
        this.delete = delete;
        this.editMetadata = editMetadata;
        this.goToAlbum = goToAlbum;
        this.goToArtist = goToArtist;
        this.info = info;
        this.insertAndPlay = insertAndPlay;
        this.lyrics = lyrics;
        this.pageDivider = pageDivider;
        this.play = play;
        this.playNext = playNext;
        this.playbackInfo = playbackInfo;
        this.secondaryDetail = secondaryDetail;
        this.share = share;
        this.tertiaryDetail = tertiaryDetail;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates dialog_song_menu and finds every child in one pass; there is no separate bind step,
     * so an already inflated view cannot be wrapped through this method.
     */
    @NonNull
    public static DialogSongMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply the root's layout params and
        // makes inflate return the layout's own root, which the cast at the end relies on.
        View rootView = inflater.inflate(R.layout.dialog_song_menu, parent, false);
        // Attaching happens by hand and only on request; with attachToParent true, parent has to
        // be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Assigned before each lookup so that, after an early break, it still holds the id of the
        // view that was not found.
        int id;
        // A break out of this labeled block skips the return and reaches the exception below; the
        // block itself ends in a return, so the exception runs only after a break.
        missingId:
        {
            id = R.id.add_to_favorites;
            // findChildViewById searches beneath rootView and yields null when no view has the id;
            // the result takes the type of the variable, so a view of another class under this id
            // fails with ClassCastException.
            DynamicRippleTextView addToFavorites = ViewBindings.findChildViewById(rootView, id);
            if (addToFavorites == null) {
                break missingId;
            }

            id = R.id.add_to_playlist;
            DynamicRippleTextView addToPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (addToPlaylist == null) {
                break missingId;
            }

            id = R.id.add_to_queue;
            DynamicRippleTextView addToQueue = ViewBindings.findChildViewById(rootView, id);
            if (addToQueue == null) {
                break missingId;
            }

            id = R.id.add_to_selection;
            DynamicRippleTextView addToSelection = ViewBindings.findChildViewById(rootView, id);
            if (addToSelection == null) {
                break missingId;
            }

            id = R.id.always_skip;
            DynamicRippleTextView alwaysSkip = ViewBindings.findChildViewById(rootView, id);
            if (alwaysSkip == null) {
                break missingId;
            }

            id = R.id.bookmarks;
            DynamicRippleTextView bookmarks = ViewBindings.findChildViewById(rootView, id);
            if (bookmarks == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.delete;
            DynamicRippleTextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit_metadata;
            DynamicRippleTextView editMetadata = ViewBindings.findChildViewById(rootView, id);
            if (editMetadata == null) {
                break missingId;
            }

            id = R.id.go_to_album;
            DynamicRippleTextView goToAlbum = ViewBindings.findChildViewById(rootView, id);
            if (goToAlbum == null) {
                break missingId;
            }

            id = R.id.go_to_artist;
            DynamicRippleTextView goToArtist = ViewBindings.findChildViewById(rootView, id);
            if (goToArtist == null) {
                break missingId;
            }

            id = R.id.info;
            DynamicRippleTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.insert_and_play;
            DynamicRippleTextView insertAndPlay = ViewBindings.findChildViewById(rootView, id);
            if (insertAndPlay == null) {
                break missingId;
            }

            id = R.id.lyrics;
            DynamicRippleTextView lyrics = ViewBindings.findChildViewById(rootView, id);
            if (lyrics == null) {
                break missingId;
            }

            id = R.id.page_divider;
            ThemeDivider pageDivider = ViewBindings.findChildViewById(rootView, id);
            if (pageDivider == null) {
                break missingId;
            }

            id = R.id.play;
            DynamicRippleTextView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.play_next;
            DynamicRippleTextView playNext = ViewBindings.findChildViewById(rootView, id);
            if (playNext == null) {
                break missingId;
            }

            id = R.id.playback_info;
            DynamicRippleTextView playbackInfo = ViewBindings.findChildViewById(rootView, id);
            if (playbackInfo == null) {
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

            id = R.id.tertiary_detail;
            TypeFaceTextView tertiaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryDetail == null) {
                break missingId;
            }

            // title is the last lookup; the lookups run in the same order as the constructor's
            // parameters.
            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded; the cast needs the layout's root
            // element to be a DynamicCornerLinearLayout and throws ClassCastException otherwise.
            return new DialogSongMenuBinding((DynamicCornerLinearLayout) rootView, addToFavorites,
                    addToPlaylist, addToQueue, addToSelection, alwaysSkip,
                    bookmarks, cover, delete, editMetadata,
                    goToAlbum, goToArtist, info, insertAndPlay,
                    lyrics, pageDivider, play, playNext,
                    playbackInfo, secondaryDetail, share, tertiaryDetail,
                    title);
        }
        // Only the first missing view is named: if both lyrics and share are absent, lyrics is
        // looked up earlier and breaks first. getResourceName gives the full package:type/entry
        // name, ending in id/lyrics in that case.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so inflate either returns a binding with
        // every field filled or returns nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
