/*
 * One binding type carries four differently laid-out views in the same four fields: label, menu,
 * search and serverToggle. variant tells which layout filled them. The three-argument inflate and
 * bind handle header_home and record 19; the two-argument inflate records 1 for adapter_carousel,
 * inflateStyleLabels records 9 for adapter_style_labels, and inflateAddToPlaylist records 10 for
 * dialog_add_to_playlist. In the non-header layouts the field names do not describe the views they
 * hold, so a caller needs the variant before using a field. Every path throws a
 * NullPointerException naming the first required id it cannot find.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.Loader;
import app.simple.felicity.decorations.views.SquareImageView;
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout;

public final class HeaderHomeBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final View rootView;

    @NonNull
    public final View label;

    @NonNull
    public final View menu;

    @NonNull
    public final View search;

    @NonNull
    public final View serverToggle;

    /**
     * The only constructor that fixes variant, at 19. bind reaches it because its five typed
     * arguments match no other overload.
     */
    public HeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView label, @NonNull DynamicCornerEditText search, @NonNull Loader serverToggle, @NonNull DynamicRippleImageButton menu) {
        this.variant = 19;
        this.rootView = rootView;
        this.label = label;
        this.search = search;
        this.serverToggle = serverToggle;
        this.menu = menu;
    }

    public HeaderHomeBinding(@NonNull ViewGroup rootView, @NonNull View menu, @NonNull View search, @NonNull TextView label, @NonNull TextView serverToggle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.menu = menu;
        this.search = search;
        this.label = label;
        this.serverToggle = serverToggle;
    }

    /**
     * Java picks this overload over the all-View one when the third and fifth arguments are
     * statically TypeFaceTextView and the fourth is not a TextView. Both the carousel inflate and
     * the style-label inflate land here.
     */
    public HeaderHomeBinding(@NonNull ViewGroup rootView, @NonNull View menu, @NonNull TypeFaceTextView label, @NonNull View search, @NonNull TypeFaceTextView serverToggle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.menu = menu;
        this.label = label;
        this.search = search;
        this.serverToggle = serverToggle;
    }

    /**
     * Used when every argument is cast to View, as in inflateAddToPlaylist. Its order is label,
     * menu, search, serverToggle, unlike the two overloads above.
     */
    public HeaderHomeBinding(@NonNull View rootView, @NonNull View label, @NonNull View menu, @NonNull View search, @NonNull View serverToggle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.label = label;
        this.menu = menu;
        this.search = search;
        this.serverToggle = serverToggle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent) {
        // Inflates adapter_carousel, not header_home, which is why the children looked up below
        // are art, artist and title.
        View rootView = inflater.inflate(R.layout.adapter_carousel, parent, false);
        int id;
        missingId:
        {
            id = R.id.art;
            SquareImageView art = ViewBindings.findChildViewById(rootView, id);
            if (art == null) {
                break missingId;
            }

            id = R.id.artist;
            TypeFaceTextView artist = ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            // This cast runs after the art and artist lookups, so a missing child is reported
            // before a wrong root type would be.
            DynamicRippleLinearLayout layout = (DynamicRippleLinearLayout) rootView;

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Resolves to the TypeFaceTextView overload. rootView and search both hold the row
            // layout, menu holds art, label holds artist and serverToggle holds title, with
            // variant 1.
            return new HeaderHomeBinding(layout, art, artist, layout, title, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderHomeBinding inflateStyleLabels(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_style_labels, parent, false);
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // any missing id can be reported.
        MediaAwareRippleLinearLayout layout = (MediaAwareRippleLinearLayout) rootView;
        int id;
        missingId:
        {
            id = R.id.secondary_detail;
            TypeFaceTextView secondaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (secondaryDetail == null) {
                break missingId;
            }

            id = R.id.tertiary_detail;
            TypeFaceTextView tertiaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryDetail == null) {
                break missingId;
            }

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The casts steer overload choice. With tertiaryDetail seen as View, the TextView
            // overload cannot apply, so the TypeFaceTextView one runs. That gives rootView and
            // menu the row, label secondaryDetail, search tertiaryDetail and serverToggle title,
            // with variant 9.
            return new HeaderHomeBinding((ViewGroup) layout, (View) layout, secondaryDetail,
                    (View) tertiaryDetail, title, 9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderHomeBinding inflateAddToPlaylist(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.dialog_add_to_playlist, parent, false);
        int id;
        missingId:
        {
            id = R.id.cancel;
            DynamicRippleTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.create_playlist;
            HighlightTextView createPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (createPlaylist == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            CustomVerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.save;
            DynamicRippleTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Every argument is cast to View, which leaves only the all-View overload: label gets
            // cancel, menu createPlaylist, search the recycler and serverToggle save, with variant
            // 10. The FrameLayout cast still checks the root's type.
            return new HeaderHomeBinding((View) (FrameLayout) rootView, (View) cancel, (View) createPlaylist,
                    (View) recyclerView, (View) save, 10);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The name the adapters call inflateStyleLabels by.
     */
    @NonNull
    public static HeaderHomeBinding inflate$1(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Returns a variant 9 binding, exactly as inflateStyleLabels does.
        return inflateStyleLabels(inflater, parent);
    }

    /**
     * Inflates header_home, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static HeaderHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; a true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.header_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label;
            HighlightTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.search;
            DynamicCornerEditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.server_toggle;
            Loader serverToggle = ViewBindings.findChildViewById(rootView, id);
            if (serverToggle == null) {
                break missingId;
            }

            id = R.id.menu;
            DynamicRippleImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            // Five arguments match only the first constructor, so every binding from bind carries
            // variant 19.
            return new HeaderHomeBinding((LinearLayout) rootView, label, search, serverToggle, menu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
