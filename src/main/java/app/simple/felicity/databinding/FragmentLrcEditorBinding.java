/*
 * Binds the LRC editor screen under a PaddingAwareLinearLayout root. It covers the song name and
 * artist text, the recycler of entries, the playback controls (rewind, play, forward, seekbar),
 * and the paste and save actions. inflate builds the layout without attaching it, adds it to the
 * parent only on request, and passes it to bind. bind checks the nine child IDs in a fixed order
 * and throws on the first one it cannot find. The screen then reaches each widget through a final
 * typed field.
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
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.seekbars.FelicitySeekbar;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.PlayButton;

/**
 * The LRC editor.
 */
public final class FragmentLrcEditorBinding implements ViewBinding {

    @NonNull
    public final PaddingAwareLinearLayout rootView;

    @NonNull
    public final TypeFaceTextView artist;

    @NonNull
    public final CustomVerticalRecyclerView entriesRecycler;

    @NonNull
    public final DynamicRippleImageButton forward;

    @NonNull
    public final TypeFaceTextView name;

    @NonNull
    public final DynamicRippleImageButton paste;

    @NonNull
    public final PlayButton play;

    @NonNull
    public final DynamicRippleImageButton rewind;

    @NonNull
    public final DynamicRippleTextView save;

    @NonNull
    public final FelicitySeekbar seekbar;

    public FragmentLrcEditorBinding(@NonNull PaddingAwareLinearLayout rootView, @NonNull TypeFaceTextView artist, @NonNull CustomVerticalRecyclerView entriesRecycler, @NonNull DynamicRippleImageButton forward, @NonNull TypeFaceTextView name, @NonNull DynamicRippleImageButton paste, @NonNull PlayButton play, @NonNull DynamicRippleImageButton rewind, @NonNull DynamicRippleTextView save, @NonNull FelicitySeekbar seekbar) {
        this.rootView = rootView;
        this.artist = artist;
        this.entriesRecycler = entriesRecycler;
        this.forward = forward;
        this.name = name;
        this.paste = paste;
        this.play = play;
        this.rewind = rewind;
        this.save = save;
        this.seekbar = seekbar;
    }

    @Override
    @NonNull
    public PaddingAwareLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLrcEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the editor's own root as the returned view; attaching, when
        // asked, happens through addView after.
        View root = inflater.inflate(R.layout.fragment_lrc_editor, parent, false);
        // attachToParent may be true only with a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLrcEditorBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the nine lookups, so after a break it still holds the
        // failing ID; a layout holding artist through paste but lacking play reports play.
        int id;
        missingId:
        {
            id = R.id.artist;
            TypeFaceTextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.entries_recycler;
            CustomVerticalRecyclerView entriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (entriesRecycler == null) {
                break missingId;
            }

            id = R.id.forward;
            DynamicRippleImageButton forward = ViewBindings.findChildViewById(rootView, id);
            if (forward == null) {
                break missingId;
            }

            id = R.id.name;
            TypeFaceTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.paste;
            DynamicRippleImageButton paste = ViewBindings.findChildViewById(rootView, id);
            if (paste == null) {
                break missingId;
            }

            // The play child is looked up as a PlayButton, so the layout's view under that ID must
            // be of that type.
            id = R.id.play;
            PlayButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.rewind;
            DynamicRippleImageButton rewind = ViewBindings.findChildViewById(rootView, id);
            if (rewind == null) {
                break missingId;
            }

            id = R.id.save;
            DynamicRippleTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.seekbar;
            FelicitySeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            // Reaching this line means all nine views were found; the root must be a
            // PaddingAwareLinearLayout or the cast throws ClassCastException.
            return new FragmentLrcEditorBinding((PaddingAwareLinearLayout) rootView, artist, entriesRecycler, forward, name, paste, play, rewind, save, seekbar);
        }
        // getResourceName maps the failing ID to its resource name, so the exception text says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
