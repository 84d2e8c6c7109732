/*
 * Holds references to a songs header's root view and nine named child views, so callers reach them
 * through fields instead of repeated lookups. Five constructors fill the same fields from
 * different sets of view types, and each fixes classId at a value from 0 to 4. getRoot switches on
 * that number to return the right root with the matching cast. The usual path is inflate, which
 * builds the header_songs layout and hands it to bind. bind finds each child by id, throws on the
 * first one not found, and otherwise builds the classId 0 form around a LinearLayout root.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.seekbars.FelicitySeekbar;
import app.simple.felicity.decorations.toggles.FelicityButtonGroup;
import app.simple.felicity.decorations.toggles.FelicitySwitch;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.Chip;
import app.simple.felicity.decorations.views.PlayButton;

import com.google.android.material.chip.ChipGroup;

public final class HeaderSongsBinding implements ViewBinding {
    // Identifies which of the layouts sharing this binding class is held
    public final int classId;

    /**
     * Declared as ViewGroup so each constructor can store its own root type; getRoot casts it back
     * according to classId.
     */
    public final ViewGroup rootView;

    public final View artflow;

    public final View menu;

    public final View scroll;

    public final View search;

    public final View count;

    /**
     * hours is the only child field typed TextView rather than View, so every constructor must
     * pass a TextView subclass for it.
     */
    public final TextView hours;

    public final View listStyle;

    public final View shuffle;

    public final View sortStyle;

    /**
     * Builds the classId 3 form, a FrameLayout root holding chips and two ChipGroups.
     */
    public HeaderSongsBinding(FrameLayout rootView,
                              Chip artflow,
                              Chip menu,
                              Chip scroll,
                              Chip search,
                              Chip count,
                              Chip hours,
                              ChipGroup listStyle,
                              ChipGroup shuffle,
                              Chip sortStyle) {
        // Fixed at 3 so that getRoot takes the case that casts rootView to FrameLayout, the type
        // this constructor accepts.
        this.classId = 3;
        this.rootView = rootView;
        this.artflow = artflow;
        this.menu = menu;
        this.scroll = scroll;
        this.search = search;
        this.count = count;
        this.hours = hours;
        this.listStyle = listStyle;
        this.shuffle = shuffle;
        this.sortStyle = sortStyle;
    }

    @Override
    public View getRoot() {
        // Each case casts to the root type its constructor accepted, so classId and the stored
        // root must agree. For example, the classId 4 constructor stores a
        // PaddingAwareLinearLayout, which reaches the default branch, whose cast succeeds.
        switch (classId) {
            case 0: return (LinearLayout) rootView;
            case 1: return (LinearLayout) rootView;
            // This layout's root is held in artflow
            case 2: return (FrameLayout) artflow;
            case 3: return (FrameLayout) rootView;
            default: return (PaddingAwareLinearLayout) rootView;
        }
    }

    /**
     * Builds the classId 0 form that bind produces: image buttons for the four actions and
     * highlight text views for the labels.
     */
    public HeaderSongsBinding(LinearLayout rootView,
                              DynamicRippleImageButton artflow,
                              HighlightTextView count,
                              HighlightTextView hours,
                              HighlightTextView listStyle,
                              DynamicRippleImageButton menu,
                              DynamicRippleImageButton scroll,
                              DynamicRippleImageButton search,
                              HighlightTextView shuffle,
                              HighlightTextView sortStyle) {
        this.classId = 0;
        this.rootView = rootView;
        this.artflow = artflow;
        this.count = count;
        this.hours = hours;
        this.listStyle = listStyle;
        this.menu = menu;
        this.scroll = scroll;
        this.search = search;
        this.shuffle = shuffle;
        this.sortStyle = sortStyle;
    }

    /**
     * Builds the classId 4 form; no case in getRoot names 4, so its root is returned through the
     * default branch.
     */
    public HeaderSongsBinding(PaddingAwareLinearLayout rootView,
                              TypeFaceTextView search,
                              CustomVerticalRecyclerView count,
                              DynamicRippleImageButton artflow,
                              TypeFaceTextView hours,
                              DynamicRippleImageButton menu,
                              PlayButton listStyle,
                              DynamicRippleImageButton scroll,
                              DynamicRippleTextView shuffle,
                              FelicitySeekbar sortStyle) {
        this.classId = 4;
        this.rootView = rootView;
        this.search = search;
        this.count = count;
        this.artflow = artflow;
        this.hours = hours;
        this.menu = menu;
        this.listStyle = listStyle;
        this.scroll = scroll;
        this.shuffle = shuffle;
        this.sortStyle = sortStyle;
    }

    /**
     * Builds the classId 2 form; rootView receives the LinearLayout parameter, but getRoot returns
     * the FrameLayout passed as artflow.
     */
    public HeaderSongsBinding(FrameLayout artflow,
                              DynamicRippleTextView menu,
                              FelicitySwitch scroll,
                              DynamicRippleTextView search,
                              DynamicRippleTextView listStyle,
                              FelicityButtonGroup shuffle,
                              HighlightTextView count,
                              HighlightTextView hours,
                              LinearLayout rootView,
                              FelicitySeekbar sortStyle) {
        this.classId = 2;
        this.artflow = artflow;
        this.menu = menu;
        this.scroll = scroll;
        this.search = search;
        this.listStyle = listStyle;
        this.shuffle = shuffle;
        this.count = count;
        this.hours = hours;
        this.rootView = rootView;
        this.sortStyle = sortStyle;
    }

    /**
     * Builds the classId 1 form, where scroll and shuffle are LinearLayouts and search and
     * sortStyle are HorizontalScrollViews.
     */
    public HeaderSongsBinding(LinearLayout rootView,
                              TypeFaceTextView artflow,
                              DynamicRippleTextView menu,
                              HighlightTextView count,
                              HighlightTextView hours,
                              LinearLayout scroll,
                              HorizontalScrollView search,
                              HighlightTextView listStyle,
                              LinearLayout shuffle,
                              HorizontalScrollView sortStyle) {
        this.classId = 1;
        this.rootView = rootView;
        this.artflow = artflow;
        this.menu = menu;
        this.count = count;
        this.hours = hours;
        this.scroll = scroll;
        this.search = search;
        this.listStyle = listStyle;
        this.shuffle = shuffle;
        this.sortStyle = sortStyle;
    }

    @NonNull
    public static HeaderSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind gets the
        // inflated root rather than the parent that attaching would return. parent must be
        // non-null whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.header_songs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderSongsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the child that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labelled block to the error path below; control
        // reaches the return inside it only when all nine lookups succeed.
        missingId:
        {
            id = R.id.artflow;
            // findChildViewById searches below rootView. The result is assigned to the expected
            // type, so a view with this id but a different class fails with ClassCastException
            // instead of being reported as not found.
            DynamicRippleImageButton artflow = ViewBindings.findChildViewById(rootView, id);
            if (artflow == null) {
                break missingId;
            }

            id = R.id.count;
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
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

            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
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

            // The LinearLayout cast means a header_songs root of any other type throws
            // ClassCastException here. When this line succeeds, the result is always the classId 0
            // form.
            return new HeaderSongsBinding((LinearLayout) rootView, artflow, count, hours, listStyle, menu, scroll, search, shuffle, sortStyle);
        }
        // getResourceName gives the id in package:type/entry form. For example, if artflow is
        // found but count is not, id still holds R.id.count, and the message ends with that id's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
