/*
 * Binds the fragment_default_player layout to twenty typed child fields plus the root. inflate
 * builds the tree and passes it to bind, which looks up every child by ID in a fixed order. bind
 * stops at the first child that is absent and names it in a NullPointerException; otherwise it
 * calls the single constructor with classId 0. getRoot uses classId only to decide whether to cast
 * the root before returning it.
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
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.lrc.view.LrcLineView;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.pager.FelicityPager;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.seekbars.WaveformSeekbar;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.FavoriteButton;
import app.simple.felicity.decorations.views.FelicityMediaControls;
import app.simple.felicity.decorations.views.FelicityVisualizer;
import app.simple.felicity.decorations.views.FlexStackLayout;

/**
 * Every field has a concrete widget type, so each layout this serves must supply the same widget
 * types. Only the root's type depends on classId.
 */
public final class FragmentDefaultPlayerBinding implements ViewBinding {
    /**
     * Set from the constructor's last argument. bind here always passes 0, which pairs with a
     * PaddingAwareLinearLayout root.
     */
    public final int classId;
    /**
     * Declared as View so that roots of other classes can be stored. getRoot narrows it only when
     * classId is 0.
     */
    public final View rootView;
    public final DynamicRippleTextView album;
    public final DynamicRippleTextView artist;
    public final HighlightTextView count;
    public final DynamicRippleImageButton equalizer;
    public final FavoriteButton favorite;
    public final LrcLineView lrc;
    public final HighlightTextView lyrics;
    public final FelicityMediaControls mediaControls;
    public final DynamicRippleImageButton menu;
    public final FelicityPager pager;
    public final HighlightTextView pcmInfo;
    public final DynamicRippleImageButton queue;
    public final DynamicRippleImageButton repeat;
    public final DynamicRippleImageButton search;
    public final WaveformSeekbar seekbar;
    public final FlexStackLayout seekbarContainer;
    public final HighlightTextView shuffle;
    public final TypeFaceTextView title;
    public final FelicityVisualizer visualizer;
    public final DynamicRippleImageButton visualizerButton;

    @Override
    public final View getRoot() {
        // For 0 the cast checks that the root really is a PaddingAwareLinearLayout and throws
        // ClassCastException otherwise. 1 and every other value return the root unchanged, so
        // beyond that check the switch does not alter the result.
        switch (this.classId) {
            case 0:
                return (PaddingAwareLinearLayout) this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * classId is a parameter here rather than fixed per constructor, so the caller must pass the
     * value that matches the root's class. Passing 0 with a root of another type makes getRoot
     * throw. Views are stored without null checks; bind guarantees they are non-null before
     * calling.
     */
    public FragmentDefaultPlayerBinding(View rootView, DynamicRippleTextView album, DynamicRippleTextView artist, HighlightTextView count, DynamicRippleImageButton equalizer, FavoriteButton favorite, LrcLineView lrc, HighlightTextView lyrics, FelicityMediaControls mediaControls, DynamicRippleImageButton menu, FelicityPager pager, HighlightTextView pcmInfo, DynamicRippleImageButton queue, DynamicRippleImageButton repeat, DynamicRippleImageButton search, WaveformSeekbar seekbar, FlexStackLayout seekbarContainer, HighlightTextView shuffle, TypeFaceTextView title, FelicityVisualizer visualizer, DynamicRippleImageButton visualizerButton, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.album = album;
        this.artist = artist;
        this.count = count;
        this.equalizer = equalizer;
        this.favorite = favorite;
        this.lrc = lrc;
        this.lyrics = lyrics;
        this.mediaControls = mediaControls;
        this.menu = menu;
        this.pager = pager;
        this.pcmInfo = pcmInfo;
        this.queue = queue;
        this.repeat = repeat;
        this.search = search;
        this.seekbar = seekbar;
        this.seekbarContainer = seekbarContainer;
        this.shuffle = shuffle;
        this.title = title;
        this.visualizer = visualizer;
        this.visualizerButton = visualizerButton;
    }

    @NonNull
    public static FragmentDefaultPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while returning the inflated view
        // itself, not parent, as bind's root.
        View root = inflater.inflate(R.layout.fragment_default_player, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID that
        // failed. Only a run where all twenty views are found reaches the return.
        missingId:
        {
            id = R.id.album;
            // findChildViewById looks through the root's children and their descendants, not the
            // root itself, and returns null when nothing matches. A view with this ID but a
            // different class fails with ClassCastException at the assignment, not with the
            // missing-view exception.
            DynamicRippleTextView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.artist;
            DynamicRippleTextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.count;
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.equalizer;
            DynamicRippleImageButton equalizer = ViewBindings.findChildViewById(rootView, id);
            if (equalizer == null) {
                break missingId;
            }

            id = R.id.favorite;
            FavoriteButton favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.lrc;
            LrcLineView lrc = ViewBindings.findChildViewById(rootView, id);
            if (lrc == null) {
                break missingId;
            }

            id = R.id.lyrics;
            HighlightTextView lyrics = ViewBindings.findChildViewById(rootView, id);
            if (lyrics == null) {
                break missingId;
            }

            // This ID is spelled mediaControls, unlike the snake_case IDs around it. Renaming it
            // in the layout also means changing R.id.mediaControls here.
            id = R.id.mediaControls;
            FelicityMediaControls mediaControls = ViewBindings.findChildViewById(rootView, id);
            if (mediaControls == null) {
                break missingId;
            }

            id = R.id.menu;
            DynamicRippleImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.pager;
            FelicityPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pcm_info;
            HighlightTextView pcmInfo = ViewBindings.findChildViewById(rootView, id);
            if (pcmInfo == null) {
                break missingId;
            }

            id = R.id.queue;
            DynamicRippleImageButton queue = ViewBindings.findChildViewById(rootView, id);
            if (queue == null) {
                break missingId;
            }

            id = R.id.repeat;
            DynamicRippleImageButton repeat = ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.seekbar;
            WaveformSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            // The container is searched from the root, not from inside the seekbar, so bind does
            // not depend on whether the two views are nested.
            id = R.id.seekbar_container;
            FlexStackLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (seekbarContainer == null) {
                break missingId;
            }

            id = R.id.shuffle;
            HighlightTextView shuffle = ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.visualizer;
            FelicityVisualizer visualizer = ViewBindings.findChildViewById(rootView, id);
            if (visualizer == null) {
                break missingId;
            }

            id = R.id.visualizer_button;
            DynamicRippleImageButton visualizerButton = ViewBindings.findChildViewById(rootView, id);
            if (visualizerButton == null) {
                break missingId;
            }

            // Passes classId 0 to match the PaddingAwareLinearLayout cast. A root of any other
            // class throws ClassCastException here, before a binding exists.
            return new FragmentDefaultPlayerBinding((PaddingAwareLinearLayout) rootView, album, artist, count, equalizer, favorite, lrc, lyrics, mediaControls, menu, pager, pcmInfo, queue, repeat, search, seekbar, seekbarContainer, shuffle, title, visualizer, visualizerButton, 0);
        }
        // id still holds the value assigned just before the failing lookup. getResourceName turns
        // it into a name of the form package:id/entry for the message. When several views are
        // missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
