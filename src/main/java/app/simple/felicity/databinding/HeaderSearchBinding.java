/*
 * Looks up thirteen child views of the header_search layout beneath a LinearLayout root and keeps
 * each in a final field. inflate creates the view and hands it to bind. bind finds every child in
 * id order, throws a NullPointerException naming the first id that is absent, and otherwise calls
 * the constructor with all of them. With nothing recording a layout choice, the binding describes
 * only this one layout.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

/**
 * No variant field: the root and all thirteen child views arrive through the constructor.
 */
public final class HeaderSearchBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView chipAlbums;

    @NonNull
    public final HighlightTextView chipArtists;

    @NonNull
    public final HighlightTextView chipGenres;

    @NonNull
    public final HighlightTextView chipSongs;

    @NonNull
    public final DynamicRippleImageButton clearButton;

    /**
     * The one DynamicCornerEditText in the binding; the other twelve children are text views or
     * image buttons.
     */
    @NonNull
    public final DynamicCornerEditText editText;

    @NonNull
    public final HighlightTextView filter;

    @NonNull
    public final HighlightTextView hours;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final DynamicRippleImageButton scroll;

    @NonNull
    public final HighlightTextView shuffle;

    @NonNull
    public final HighlightTextView sortStyle;

    /**
     * Nine parameters are HighlightTextView, three are DynamicRippleImageButton and one is
     * DynamicCornerEditText. The order must match bind's call: swapping two same-typed arguments,
     * such as chipAlbums and chipArtists, compiles and puts each view in the other's field.
     */
    public HeaderSearchBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView chipAlbums, @NonNull HighlightTextView chipArtists, @NonNull HighlightTextView chipGenres, @NonNull HighlightTextView chipSongs, @NonNull DynamicRippleImageButton clearButton, @NonNull DynamicCornerEditText editText, @NonNull HighlightTextView filter, @NonNull HighlightTextView hours, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull DynamicRippleImageButton scroll, @NonNull HighlightTextView shuffle, @NonNull HighlightTextView sortStyle) {
        this.rootView = rootView;
        this.chipAlbums = chipAlbums;
        this.chipArtists = chipArtists;
        this.chipGenres = chipGenres;
        this.chipSongs = chipSongs;
        this.clearButton = clearButton;
        this.editText = editText;
        this.filter = filter;
        this.hours = hours;
        this.listStyle = listStyle;
        this.menu = menu;
        this.scroll = scroll;
        this.shuffle = shuffle;
        this.sortStyle = sortStyle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout parameters. addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.header_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderSearchBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; after a break it still names the view that returned null.
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of id, from chip_albums to sort_style. When
            // several are missing, the earliest in that order is the one reported.
            id = R.id.chip_albums;
            HighlightTextView chipAlbums = ViewBindings.findChildViewById(rootView, id);
            if (chipAlbums == null) {
                break missingId;
            }

            id = R.id.chip_artists;
            HighlightTextView chipArtists = ViewBindings.findChildViewById(rootView, id);
            if (chipArtists == null) {
                break missingId;
            }

            id = R.id.chip_genres;
            HighlightTextView chipGenres = ViewBindings.findChildViewById(rootView, id);
            if (chipGenres == null) {
                break missingId;
            }

            id = R.id.chip_songs;
            HighlightTextView chipSongs = ViewBindings.findChildViewById(rootView, id);
            if (chipSongs == null) {
                break missingId;
            }

            id = R.id.clear_button;
            DynamicRippleImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // A view with this id must be a DynamicCornerEditText; another type fails at this
            // assignment with ClassCastException instead of being reported as missing.
            id = R.id.edit_text;
            DynamicCornerEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.filter;
            HighlightTextView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.hours;
            HighlightTextView hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.list_style;
            HighlightTextView listStyle = ViewBindings.findChildViewById(rootView, id);
            if (listStyle == null) {
                break missingId;
            }

            id = R.id.menu;
            DynamicRippleImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.scroll;
            DynamicRippleImageButton scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.shuffle;
            HighlightTextView shuffle = ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            id = R.id.sort_style;
            HighlightTextView sortStyle = ViewBindings.findChildViewById(rootView, id);
            if (sortStyle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new HeaderSearchBinding((LinearLayout) rootView, chipAlbums, chipArtists, chipGenres, chipSongs, clearButton, editText, filter, hours, listStyle, menu, scroll, shuffle, sortStyle);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, when only the text field is absent, the message names the edit_text entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
