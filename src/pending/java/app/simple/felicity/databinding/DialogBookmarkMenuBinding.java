package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Holds the bookmark menu dialog's views. There is no inflate method here, so the caller must find
 * the root and all five child views.
 */
public final class DialogBookmarkMenuBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Add bookmark button
     */
    @NonNull
    public final DynamicRippleTextView addBookmark;

    /**
     * Remove bookmark button
     */
    @NonNull
    public final DynamicRippleTextView removeBookmark;

    /**
     * Current timestamp display
     */
    @NonNull
    public final TypeFaceTextView timestampLabel;

    /**
     * View all bookmarks button
     */
    @NonNull
    public final DynamicRippleTextView viewBookmarks;

    /**
     * Waveform menu access button
     */
    @NonNull
    public final DynamicRippleTextView waveformMenu;

    /**
     * The references are kept as given. addBookmark and removeBookmark share a type, so swapping
     * them compiles without complaint.
     */
    public DialogBookmarkMenuBinding(@NonNull DynamicCornerLinearLayout rootView,
                                     @NonNull DynamicRippleTextView addBookmark,
                                     @NonNull DynamicRippleTextView removeBookmark,
                                     @NonNull TypeFaceTextView timestampLabel,
                                     @NonNull DynamicRippleTextView viewBookmarks,
                                     @NonNull DynamicRippleTextView waveformMenu) {
        this.rootView = rootView;
        this.addBookmark = addBookmark;
        this.removeBookmark = removeBookmark;
        this.timestampLabel = timestampLabel;
        this.viewBookmarks = viewBookmarks;
        this.waveformMenu = waveformMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
