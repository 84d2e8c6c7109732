/*
 * Binds the header_playing_queue layout by finding its count and hours HighlightTextViews under a
 * LinearLayout root. inflate only inflates the layout and optionally attaches it, then bind does
 * the lookups. bind throws a NullPointerException naming the first id it cannot find, checking
 * count before hours.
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

public final class HeaderPlayingQueueBinding implements ViewBinding {

    /**
     * Only 0 is passed by bind, and getRoot returns rootView for every value.
     */
    public final int classId;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final HighlightTextView hours;

    @NonNull
    public final LinearLayout rootView;

    /**
     * count and hours are stored as given; the constructor looks up no views.
     */
    public HeaderPlayingQueueBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView count, @NonNull HighlightTextView hours, int i) {
        this.classId = i;
        this.rootView = rootView;
        this.count = count;
        this.hours = hours;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        switch (this.classId) {
            case 0:
            default:
                return this.rootView;
        }
    }

    @NonNull
    public static HeaderPlayingQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_playing_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPlayingQueueBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break out of the labeled block the
        // error message names the view that was missing.
        int id;
        missingId:
        {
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

            // Both children were found, but the root must also be a LinearLayout or this cast
            // throws.
            return new HeaderPlayingQueueBinding((LinearLayout) rootView, count, hours, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
