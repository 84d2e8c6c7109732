/*
 * Caches the year header's root LinearLayout and six child views, looking them up by id once in
 * bind so callers can use fields instead of lookups. inflate builds the header_year layout and
 * passes it to bind. bind throws on the first child not found and otherwise constructs the binding
 * with classId 0. The constructor takes classId as an argument, and getRoot returns the same
 * rootView whatever that value is.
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
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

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

    /**
     * Stores classId as given, with no range check; bind passes 0.
     */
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
        // Every branch, including default, returns the same field, so any classId yields rootView.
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

    @NonNull
    public static HeaderYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so bind receives the header_year root
        // rather than the parent; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.header_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderYearBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order count, list_style, menu, scroll, search, sort_style; the first
        // that returns null breaks out with id still set to its id.
        missingId:
        {
            id = R.id.count;
            // Assigning to HighlightTextView means a view with this id but another class throws
            // ClassCastException rather than taking the error path.
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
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

            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.sort_style;
            HighlightTextView sortStyle = ViewBindings.findChildViewById(rootView, id);
            if (sortStyle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new HeaderYearBinding((LinearLayout) rootView, count, listStyle, menu, scroll, search, sortStyle, 0);
        }
        // Turns the failed id into its resource name for the message. Only the first child not
        // found is named, even if several are absent, because the later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
