/*
 * Holds a root container and three child views, filled from different layouts by different factory
 * paths. The three-argument inflate and bind handle dialog_lyrics_add: they find cancel, edit_text
 * and save under a FrameLayout root and tag the result 0. The two-argument inflate binds
 * adapter_grid_image instead. It puts its art image in cancel, its root in both rootView and save,
 * and its title in editText, and tags the result 3.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.square.AccentBackgroundSquareLinearLayout;
import app.simple.felicity.decorations.square.SquareFrameLayout;
import app.simple.felicity.decorations.theme.ThemeIcon;
import app.simple.felicity.decorations.toggles.FelicityButtonGroup;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * cancel, save and editText are typed as plain View and rootView as ViewGroup. Callers must cast
 * them to the widget class matching classId before using widget methods.
 */
public final class DialogLyricsAddBinding implements ViewBinding {
    /**
     * Which of the merged layouts this binding holds; decides the root's type
     */
    public final int classId;

    /**
     * Root container
     */
    @NonNull
    public final ViewGroup rootView;

    /**
     * First child view (the cancel button in the lyrics dialog)
     */
    @NonNull
    public final View cancel;

    /**
     * Second child view (the save button in the lyrics dialog)
     */
    @NonNull
    public final View save;

    /**
     * Third child view (the lyrics text input in the lyrics dialog)
     */
    @NonNull
    public final View editText;

    /**
     * Parameter order here is cancel, editText, save, while the five-argument constructor takes
     * cancel, save, editText. Moving a call between them without reordering swaps save and
     * editText.
     */
    public DialogLyricsAddBinding(@NonNull FrameLayout rootView,
                                  @NonNull DynamicRippleTextView cancel,
                                  @NonNull DynamicCornerEditText editText,
                                  @NonNull DynamicRippleTextView save) {
        this.classId = 0;
        this.rootView = rootView;
        this.cancel = cancel;
        this.editText = editText;
        this.save = save;
    }

    /**
     * Inflates the grid image item layout into this merged binding.
     */
    @NonNull
    public static DialogLyricsAddBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent) {
        // Takes no attach flag and never attaches; a non-null parent only supplies LayoutParams
        // for the new root.
        View root = inflater.inflate(R.layout.adapter_grid_image, parent, false);
        int id;
        missingId:
        {
            id = R.id.art;
            ImageView cancel = ViewBindings.findChildViewById(root, id);
            if (cancel == null) break missingId;
            // The root is cast right after the first lookup, so a root that is not a
            // SquareFrameLayout throws ClassCastException before title is searched.
            SquareFrameLayout squareRoot = (SquareFrameLayout) root;

            id = R.id.title;
            TypeFaceTextView editText = ViewBindings.findChildViewById(root, id);
            if (editText == null) break missingId;

            // classId 3 makes getRoot cast to SquareFrameLayout, the same type cast just above, so
            // getRoot cannot fail for this result.
            return new DialogLyricsAddBinding(squareRoot, cancel, squareRoot, editText, 3);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Casts rootView to the class stored for classId and returns it. A cast only checks and
        // never converts, so a classId that does not match the real root throws
        // ClassCastException. For example, the ConstraintLayout constructor stores 6, which
        // getRoot casts to ConstraintLayout.
        switch (this.classId) {
            case 0:
                return (FrameLayout) this.rootView;
            case 1:
                return (LinearLayout) this.rootView;
            case 2:
                return (DynamicRippleConstraintLayout) this.rootView;
            case 3:
                return (SquareFrameLayout) this.rootView;
            case 4:
                return (SquareFrameLayout) this.rootView;
            case 5:
                return (DynamicRippleConstraintLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (DynamicRippleLinearLayout) this.rootView;
            // Any classId outside 0 to 7, such as 8 or -1, ends here.
            default:
                return (AccentBackgroundSquareLinearLayout) this.rootView;
        }
    }

    /**
     * Stores classId as given, with no check that rootView fits it; getRoot depends on that match.
     */
    public DialogLyricsAddBinding(ViewGroup rootView, View cancel, View save, View editText, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.cancel = cancel;
        this.save = save;
        this.editText = editText;
    }

    /**
     * Stores classId 6, tying this root to getRoot's ConstraintLayout cast. Here cancel holds a
     * ThemeIcon, and save and editText hold TypeFaceTextViews, so casts must follow classId, not
     * the field names.
     */
    public DialogLyricsAddBinding(ConstraintLayout rootView, FelicityButtonGroup buttonGroup, ThemeIcon themeIcon, TypeFaceTextView bottomSeekbarText, TypeFaceTextView topSeekbarText) {
        this.classId = 6;
        this.rootView = rootView;
        this.cancel = themeIcon;
        this.save = bottomSeekbarText;
        this.editText = topSeekbarText;
    }

    /**
     * Inflates dialog_lyrics_add, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static DialogLyricsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated layout. Attaching, when asked, is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lyrics_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree with these three ids under a FrameLayout root, and tags the result 0.
     */
    @NonNull
    public static DialogLyricsAddBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Ids are searched in the order cancel, edit_text, save; the first one absent is the
            // one reported.
            id = R.id.cancel;
            DynamicRippleTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.edit_text;
            DynamicCornerEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.save;
            DynamicRippleTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            return new DialogLyricsAddBinding((FrameLayout) rootView, cancel, editText, save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
