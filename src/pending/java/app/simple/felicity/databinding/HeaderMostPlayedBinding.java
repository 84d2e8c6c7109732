package app.simple.felicity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

/**
 * Every field keeps its concrete widget type. The variant comes from the caller and is stored
 * unchecked.
 */
public final class HeaderMostPlayedBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final HighlightTextView hours;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final DynamicRippleImageButton search;

    @NonNull
    public final HighlightTextView shuffle;

    /**
     * count, hours, listStyle and shuffle share one type, and menu and search share another.
     * Swapping arguments within either group compiles, so only this parameter order decides which
     * view lands in which field.
     */
    public HeaderMostPlayedBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView count, @NonNull HighlightTextView hours, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull DynamicRippleImageButton search, @NonNull HighlightTextView shuffle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.count = count;
        this.hours = hours;
        this.listStyle = listStyle;
        this.menu = menu;
        this.search = search;
        this.shuffle = shuffle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
