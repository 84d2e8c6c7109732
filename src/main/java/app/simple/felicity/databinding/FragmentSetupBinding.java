/*
 * Collects the setup screen's views from a PaddingAwareLinearLayout root: a folders text, three
 * grant rows with their status texts, and a start view. inflate hands its view to bind, which
 * looks up all eight children by id and throws on the first one missing. bind then builds the
 * binding through the typed constructor, so its result always has variant 0. The second
 * constructor takes wider View and TextView types with an explicit variant, for callers that build
 * the binding by hand.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

public final class FragmentSetupBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final TextView folders;

    /**
     * The three grant fields hold DynamicRippleLinearLayout rows when bound, but are declared as
     * View, which lets the wider constructor fill them with any view.
     */
    @NonNull
    public final View grantManageAllFiles;

    @NonNull
    public final View grantPostNotifications;

    @NonNull
    public final View grantReadMediaAudio;

    @NonNull
    public final View startAppNow;

    @NonNull
    public final TextView statusManageAllFiles;

    @NonNull
    public final TextView statusPostNotifications;

    /**
     * Typed as View, unlike the other two status fields, even though bind stores a
     * TypeFaceTextView here; calling TextView methods on it needs a cast.
     */
    @NonNull
    public final View statusReadMediaAudio;

    /**
     * Parameters follow bind's lookup order. variant is fixed at 0, so every binding made by bind
     * reports 0.
     */
    public FragmentSetupBinding(@NonNull PaddingAwareLinearLayout rootView, @NonNull TypeFaceTextView folders, @NonNull DynamicRippleLinearLayout grantManageAllFiles, @NonNull DynamicRippleLinearLayout grantPostNotifications, @NonNull DynamicRippleLinearLayout grantReadMediaAudio, @NonNull DynamicRippleTextView startAppNow, @NonNull TypeFaceTextView statusManageAllFiles, @NonNull TypeFaceTextView statusPostNotifications, @NonNull TypeFaceTextView statusReadMediaAudio) {
        this.variant = 0;
        this.rootView = rootView;
        this.folders = folders;
        this.grantManageAllFiles = grantManageAllFiles;
        this.grantPostNotifications = grantPostNotifications;
        this.grantReadMediaAudio = grantReadMediaAudio;
        this.startAppNow = startAppNow;
        this.statusManageAllFiles = statusManageAllFiles;
        this.statusPostNotifications = statusPostNotifications;
        this.statusReadMediaAudio = statusReadMediaAudio;
    }

    /**
     * The parameter order differs from the first constructor: the three status views come before
     * the three grant views. Since most parameters are plain View, swapping two arguments still
     * compiles and silently puts a view in the wrong field.
     */
    public FragmentSetupBinding(@NonNull ViewGroup rootView, @NonNull TextView folders, @NonNull TextView statusManageAllFiles, @NonNull TextView statusPostNotifications, @NonNull View statusReadMediaAudio, @NonNull View grantManageAllFiles, @NonNull View grantPostNotifications, @NonNull View grantReadMediaAudio, @NonNull View startAppNow, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.folders = folders;
        this.statusManageAllFiles = statusManageAllFiles;
        this.statusPostNotifications = statusPostNotifications;
        this.statusReadMediaAudio = statusReadMediaAudio;
        this.grantManageAllFiles = grantManageAllFiles;
        this.grantPostNotifications = grantPostNotifications;
        this.grantReadMediaAudio = grantReadMediaAudio;
        this.startAppNow = startAppNow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. Attaching, when asked, is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.folders;
            TypeFaceTextView folders = ViewBindings.findChildViewById(rootView, id);
            if (folders == null) {
                break missingId;
            }

            id = R.id.grant_manage_all_files;
            DynamicRippleLinearLayout grantManageAllFiles = ViewBindings.findChildViewById(rootView, id);
            if (grantManageAllFiles == null) {
                break missingId;
            }

            id = R.id.grant_post_notifications;
            DynamicRippleLinearLayout grantPostNotifications = ViewBindings.findChildViewById(rootView, id);
            if (grantPostNotifications == null) {
                break missingId;
            }

            id = R.id.grant_read_media_audio;
            DynamicRippleLinearLayout grantReadMediaAudio = ViewBindings.findChildViewById(rootView, id);
            if (grantReadMediaAudio == null) {
                break missingId;
            }

            id = R.id.start_app_now;
            DynamicRippleTextView startAppNow = ViewBindings.findChildViewById(rootView, id);
            if (startAppNow == null) {
                break missingId;
            }

            id = R.id.status_manage_all_files;
            TypeFaceTextView statusManageAllFiles = ViewBindings.findChildViewById(rootView, id);
            if (statusManageAllFiles == null) {
                break missingId;
            }

            id = R.id.status_post_notifications;
            TypeFaceTextView statusPostNotifications = ViewBindings.findChildViewById(rootView, id);
            if (statusPostNotifications == null) {
                break missingId;
            }

            id = R.id.status_read_media_audio;
            TypeFaceTextView statusReadMediaAudio = ViewBindings.findChildViewById(rootView, id);
            if (statusReadMediaAudio == null) {
                break missingId;
            }

            // Nine arguments match only the first constructor, which is why variant is 0. A root
            // that is not a PaddingAwareLinearLayout fails this cast with ClassCastException.
            return new FragmentSetupBinding((PaddingAwareLinearLayout) rootView, folders, grantManageAllFiles, grantPostNotifications, grantReadMediaAudio, startAppNow, statusManageAllFiles, statusPostNotifications, statusReadMediaAudio);
        }
        // id still holds the lookup that came back null. For example, when only the start view is
        // missing, the message names the start_app_now resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
