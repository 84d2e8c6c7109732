/*
 * Binds the folders list header under a LinearLayout root: a count label, a title text, the list
 * and sort style labels, and the menu, scroll and search buttons. inflate expands
 * R.layout.header_folders_hierarchy and delegates to bind. bind checks every child by id before
 * building the object, so callers can use each field without null checks. If a child is missing,
 * bind throws with that child's resource name instead of returning.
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
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * The folders list header.
 */
public final class HeaderFoldersHierarchyBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final TypeFaceTextView headerTitle;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final DynamicRippleImageButton scroll;

    @NonNull
    public final DynamicRippleImageButton search;

    @NonNull
    public final HighlightTextView sortStyle;

    /**
     * The constructor stores the references without any checks; bind is what guarantees they are
     * non-null.
     */
    public HeaderFoldersHierarchyBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView count, @NonNull TypeFaceTextView headerTitle, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull DynamicRippleImageButton scroll, @NonNull DynamicRippleImageButton search, @NonNull HighlightTextView sortStyle) {
        this.rootView = rootView;
        this.count = count;
        this.headerTitle = headerTitle;
        this.listStyle = listStyle;
        this.menu = menu;
        this.scroll = scroll;
        this.search = search;
        this.sortStyle = sortStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderFoldersHierarchyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. Attachment happens below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.header_folders_hierarchy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderFoldersHierarchyBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in order: count, header_title, list_style, menu, scroll, search,
        // sort_style. id is set before each one, so a break carries the first failure. For
        // example, a layout missing scroll and search reports scroll.
        missingId:
        {
            id = R.id.count;
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.header_title;
            TypeFaceTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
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

            // The root cast to LinearLayout throws ClassCastException when the layout's root is
            // another type.
            return new HeaderFoldersHierarchyBinding((LinearLayout) rootView, count, headerTitle, listStyle, menu, scroll, search, sortStyle);
        }
        // The id left by the failed lookup becomes a readable resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
