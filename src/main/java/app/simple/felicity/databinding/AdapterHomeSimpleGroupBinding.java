/*
 * Wraps a group title row whose only looked-up child is the title text view. bind finds that view,
 * casts the root to LinearLayout and always records variant 0; inflate feeds it
 * adapter_home_simple_group. Other layouts that share the class go through the public constructor
 * with their own variant number, so code reading variant can tell which layout it holds.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * A group title row. The search list builds it by hand from adapter_search_section_header (variant 1).
 */
public final class AdapterHomeSimpleGroupBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was made for
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TypeFaceTextView groupTitle;

    public AdapterHomeSimpleGroupBinding(@NonNull LinearLayout rootView, @NonNull TypeFaceTextView groupTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.groupTitle = groupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomeSimpleGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return bind(inflater.inflate(R.layout.adapter_home_simple_group, parent, false));
    }

    @NonNull
    public static AdapterHomeSimpleGroupBinding bind(@NonNull View rootView) {
        // id keeps the ID under check for the error message after the block; here it can only be
        // the group title.
        int id;
        missingId:
        {
            id = R.id.group_title;
            TypeFaceTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            // Variant 0 marks a binding made by bind, whatever view was passed in.
            return new AdapterHomeSimpleGroupBinding((LinearLayout) rootView, groupTitle, 0);
        }
        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
