package app.simple.felicity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

/**
 * Every field has a concrete type and classId is passed in, so a single constructor serves every
 * layout without overload clashes.
 */
public final class HeaderYearBinding implements ViewBinding {
    // Identifies which of the layouts sharing this binding class is held
    public final int classId;

    public final LinearLayout rootView;

    public final HighlightTextView count;

    public final HighlightTextView listStyle;

    public final DynamicRippleImageButton menu;

    public final DynamicRippleImageButton scroll;

    public final DynamicRippleImageButton search;

    public final HighlightTextView sortStyle;

    public HeaderYearBinding(LinearLayout rootView,
                             HighlightTextView count,
                             HighlightTextView listStyle,
                             DynamicRippleImageButton menu,
                             DynamicRippleImageButton scroll,
                             DynamicRippleImageButton search,
                             HighlightTextView sortStyle,
                             int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.count = count;
        this.listStyle = listStyle;
        this.menu = menu;
        this.scroll = scroll;
        this.search = search;
        this.sortStyle = sortStyle;
    }

    @Override
    public View getRoot() {
        // Every branch returns the same LinearLayout, so classId never changes the root. Any
        // value, including negatives, reaches default and returns it too.
        switch (classId) {
            case 0: return rootView;
            case 1: return rootView;
            case 2: return rootView;
            case 3: return rootView;
            case 4: return rootView;
            case 5: return rootView;
            default: return rootView;
        }
    }
}
