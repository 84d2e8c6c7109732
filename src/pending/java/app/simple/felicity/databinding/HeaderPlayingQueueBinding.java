package app.simple.felicity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.highlight.HighlightTextView;

public final class HeaderPlayingQueueBinding implements ViewBinding {

    public final int classId;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final HighlightTextView hours;

    @NonNull
    public final LinearLayout rootView;

    /**
     * count and hours are stored as given; nothing here inflates or looks up views.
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
        // Every classId returns the same LinearLayout, so classId has no effect on getRoot here.
        switch (this.classId) {
            case 0:
            default:
                return this.rootView;
        }
    }
}
