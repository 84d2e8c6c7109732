package app.simple.felicity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

/**
 * No variant field and no inflate: the root and all thirteen child views arrive through the
 * constructor.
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
     * Parameters follow alphabetical field order. Nine share HighlightTextView and three share
     * DynamicRippleImageButton, so a swap inside either group compiles and silently binds the
     * wrong view.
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
}
