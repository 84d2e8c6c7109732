/*
 * Holds a root view and five child views for the equalizer screen, and also serves two item
 * layouts, adapter_style_grid and adapter_style_list, by storing their views in the same five
 * fields. Each constructor fixes or receives a classId, and getRoot switches on it to cast and
 * return the root. The three-argument inflate builds screen_equalizer and passes it to bind, which
 * requires all five equalizer children and builds the classId 0 form. The two-argument inflate and
 * inflateList each inflate their own layout, look up four children, and use the generic
 * constructor with classId 4 or 5.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.corners.DynamicCornerMaterialCardView;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.knobs.FelicityKnobView;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;
import app.simple.felicity.decorations.seekbars.FelicityEqualizerSliders;
import app.simple.felicity.decorations.theme.ThemeIcon;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.Loader;
import app.simple.felicity.decorations.views.SquareImageView;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;


public final class ScreenEqualizerBinding implements ViewBinding {
    // Identifies which of the layouts sharing this binding class is held
    public final int classId;

    /**
     * Declared as ViewGroup so constructors can store roots of different types; getRoot casts it
     * back according to classId.
     */
    public final ViewGroup rootView;

    /**
     * The child fields are typed View because each slot holds a different view in each layout. For
     * example, the grid form puts the album art here and the list form puts its root here.
     */
    public final View bassKnob;

    public final View trebleKnob;

    public final View eqMenu;

    public final View equalizerSliders;

    public final View presetName;

    /**
     * Builds the classId 8 form; no case names 8, so getRoot returns rootView through the default
     * LinearLayout cast.
     */
    public ScreenEqualizerBinding(LinearLayout rootView,
                                  DynamicCornerEditText bassKnob,
                                  HighlightTextView presetName,
                                  Loader trebleKnob,
                                  DynamicRippleImageButton eqMenu,
                                  DynamicCornerEditText equalizerSliders) {
        this.classId = 8;
        this.rootView = rootView;
        this.bassKnob = bassKnob;
        this.presetName = presetName;
        this.trebleKnob = trebleKnob;
        this.eqMenu = eqMenu;
        this.equalizerSliders = equalizerSliders;
    }

    /**
     * Inflates the grid item layout without attaching it. parent only supplies layout parameters
     * during inflation, and the view is never added to it.
     */
    public static ScreenEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.adapter_style_grid, parent, false);
        int id;
        // Unlike in bind, id is set only on the failing branch, just before the break, so it
        // always names the lookup that returned null.
        missingId: {
            // album_art is checked before the root is cast, so a layout without it reports that id
            // even if the root type is also wrong.
            SquareImageView albumArt = (SquareImageView) ViewBindings.findChildViewById(root, R.id.album_art);
            if (albumArt == null) {
                id = R.id.album_art;
                break missingId;
            }
            // The root must be a MediaAwareRippleConstraintLayout; otherwise this cast throws
            // ClassCastException.
            MediaAwareRippleConstraintLayout rootParent = (MediaAwareRippleConstraintLayout) root;
            TypeFaceTextView secondaryDetail = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.secondary_detail);
            if (secondaryDetail == null) {
                id = R.id.secondary_detail;
                break missingId;
            }
            TypeFaceTextView tertiaryDetail = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.tertiary_detail);
            if (tertiaryDetail == null) {
                id = R.id.tertiary_detail;
                break missingId;
            }
            TypeFaceTextView title = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }
            // Maps the grid views onto the equalizer fields: rootView and trebleKnob both hold the
            // root, bassKnob holds the album art, eqMenu and equalizerSliders hold the secondary
            // and tertiary details, and presetName holds the title. classId 4 makes getRoot cast
            // the root back to its own type.
            return new ScreenEqualizerBinding(rootParent, albumArt, rootParent, secondaryDetail, tertiaryDetail, title, 4);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    public static ScreenEqualizerBinding inflateList(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.adapter_style_list, parent, false);
        int id;
        missingId: {
            // Here the root is cast before any lookup, so a root of the wrong type fails with
            // ClassCastException before any child that is not found is reported.
            MediaAwareRippleConstraintLayout rootParent = (MediaAwareRippleConstraintLayout) root;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(root, R.id.cover);
            if (cover == null) {
                id = R.id.cover;
                break missingId;
            }
            TypeFaceTextView secondaryDetail = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.secondary_detail);
            if (secondaryDetail == null) {
                id = R.id.secondary_detail;
                break missingId;
            }
            TypeFaceTextView tertiaryDetail = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.tertiary_detail);
            if (tertiaryDetail == null) {
                id = R.id.tertiary_detail;
                break missingId;
            }
            TypeFaceTextView title = (TypeFaceTextView) ViewBindings.findChildViewById(root, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }
            // Uses the same mapping as the grid form, except that bassKnob holds the root and
            // trebleKnob holds the cover image; classId 5 selects the matching cast in getRoot.
            return new ScreenEqualizerBinding(rootParent, rootParent, cover, secondaryDetail, tertiaryDetail, title, 5);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // A classId whose case casts to a type other than the stored root throws
        // ClassCastException. For example, the generic constructor given classId 1 needs a
        // DynamicCornerMaterialCardView root, and classId 6 or 7 needs a FrameLayout.
        switch (classId) {
            case 0: return (LinearLayout) rootView;
            case 1: return (DynamicCornerMaterialCardView) rootView;
            case 2: return (DynamicRippleConstraintLayout) rootView;
            // This layout's root is held in bassKnob
            case 3: return (DynamicRippleLinearLayout) bassKnob;
            case 4: return (MediaAwareRippleConstraintLayout) rootView;
            case 5: return (MediaAwareRippleConstraintLayout) rootView;
            case 6: return (FrameLayout) rootView;
            case 7: return (FrameLayout) rootView;
            default: return (LinearLayout) rootView;
        }
    }

    /**
     * Builds the classId 2 form, whose root is a DynamicRippleConstraintLayout and whose eqMenu
     * slot holds a second one.
     */
    public ScreenEqualizerBinding(DynamicRippleConstraintLayout rootView,
                                  TypeFaceTextView bassKnob,
                                  TypeFaceTextView trebleKnob,
                                  DynamicRippleConstraintLayout eqMenu,
                                  HighlightTextView presetName,
                                  TypeFaceTextView equalizerSliders) {
        this.classId = 2;
        this.rootView = rootView;
        this.bassKnob = bassKnob;
        this.trebleKnob = trebleKnob;
        this.eqMenu = eqMenu;
        this.presetName = presetName;
        this.equalizerSliders = equalizerSliders;
    }

    /**
     * Builds the classId 3 form; rootView receives the LinearLayout parameter, but getRoot returns
     * bassKnob instead.
     */
    public ScreenEqualizerBinding(DynamicRippleLinearLayout bassKnob,
                                  DynamicRippleLinearLayout trebleKnob,
                                  TypeFaceTextView eqMenu,
                                  ThemeIcon equalizerSliders,
                                  LinearLayout rootView,
                                  TypeFaceTextView presetName) {
        this.classId = 3;
        this.bassKnob = bassKnob;
        this.trebleKnob = trebleKnob;
        this.eqMenu = eqMenu;
        this.equalizerSliders = equalizerSliders;
        this.rootView = rootView;
        this.presetName = presetName;
    }

    /**
     * Accepts any views and any classId, so the caller must choose a classId whose getRoot case
     * matches the root passed. inflate and inflateList use 4 and 5, each with a
     * MediaAwareRippleConstraintLayout root.
     */
    public ScreenEqualizerBinding(ViewGroup rootView,
                                  View bassKnob,
                                  View trebleKnob,
                                  View eqMenu,
                                  View equalizerSliders,
                                  View presetName,
                                  int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.bassKnob = bassKnob;
        this.trebleKnob = trebleKnob;
        this.eqMenu = eqMenu;
        this.equalizerSliders = equalizerSliders;
        this.presetName = presetName;
    }

    /**
     * Builds the classId 0 form that bind returns, holding the two knobs, the menu button, the
     * slider view and the preset label.
     */
    public ScreenEqualizerBinding(LinearLayout rootView,
                                  FelicityKnobView bassKnob,
                                  DynamicRippleImageButton eqMenu,
                                  FelicityEqualizerSliders equalizerSliders,
                                  HighlightTextView presetName,
                                  FelicityKnobView trebleKnob) {
        this.classId = 0;
        this.rootView = rootView;
        this.bassKnob = bassKnob;
        this.eqMenu = eqMenu;
        this.equalizerSliders = equalizerSliders;
        this.presetName = presetName;
        this.trebleKnob = trebleKnob;
    }

    /**
     * The name the adapters call inflateList by.
     */
    public static ScreenEqualizerBinding inflate$1(LayoutInflater inflater, ViewGroup parent) {
        return inflateList(inflater, parent);
    }

    /**
     * Inflates screen_equalizer, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static ScreenEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to parent only on request, so bind always receives the
        // layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.screen_equalizer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenEqualizerBinding bind(@NonNull View rootView) {
        int id;
        // Looks up bass_knob, eq_menu, equalizer_sliders, preset_name and treble_knob in that
        // order. Each step sets id before searching, so the first null breaks out with id still
        // naming it.
        missingId:
        {
            id = R.id.bass_knob;
            FelicityKnobView bassKnob = ViewBindings.findChildViewById(rootView, id);
            if (bassKnob == null) {
                break missingId;
            }

            id = R.id.eq_menu;
            DynamicRippleImageButton eqMenu = ViewBindings.findChildViewById(rootView, id);
            if (eqMenu == null) {
                break missingId;
            }

            id = R.id.equalizer_sliders;
            FelicityEqualizerSliders equalizerSliders = ViewBindings.findChildViewById(rootView, id);
            if (equalizerSliders == null) {
                break missingId;
            }

            id = R.id.preset_name;
            HighlightTextView presetName = ViewBindings.findChildViewById(rootView, id);
            if (presetName == null) {
                break missingId;
            }

            id = R.id.treble_knob;
            FelicityKnobView trebleKnob = ViewBindings.findChildViewById(rootView, id);
            if (trebleKnob == null) {
                break missingId;
            }

            // The LinearLayout cast means a screen_equalizer root of another type fails here with
            // ClassCastException.
            return new ScreenEqualizerBinding((LinearLayout) rootView, bassKnob, eqMenu, equalizerSliders, presetName, trebleKnob);
        }
        // Converts the failed id to its resource name for the message. For example, if
        // equalizer_sliders is not found, the later preset_name and treble_knob lookups never run,
        // and only equalizer_sliders is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
