/*
 * Fills one class from differently shaped view trees, tagging each instance with classId. The
 * three-argument inflate and bind read fragment_lyrics and pass ten children to the
 * PaddingAwareLinearLayout constructor with classId 0. The two-argument inflate reads
 * adapter_header_artist_page through nested checks and hands its views to the classId 1
 * constructor under unrelated field names. Neither path reaches the constructors for classId 2, 3
 * and 4. A missing view raises NullPointerException naming its ID.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.lrc.view.FelicityLrcView;
import app.simple.felicity.decorations.padding.InsetLinearLayout;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.pager.FelicitySlider;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.seekbars.FelicitySeekbar;
import app.simple.felicity.decorations.seekbars.WaveformSeekbar;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.Chip;
import app.simple.felicity.decorations.views.PlayButton;
import app.simple.felicity.milkdrop.views.MilkdropSurfaceView;

import com.google.android.material.chip.ChipGroup;


/**
 * One class serves five layouts, and classId (0 to 4) names the constructor that built it.
 * Field names match the views only in some variants. In variant 1, for example, settings holds the
 * albums view and title holds the art_flow slider.
 */
public final class FragmentLyricsBinding implements ViewBinding {
    public final int classId;
    public final ViewGroup rootView;
    /**
     * The only field narrower than View, so every constructor must pass a TextView subclass here:
     * TypeFaceTextView, Chip or HighlightTextView depending on classId.
     */
    public final TextView artists;
    /**
     * The type depends on classId: an ImageView for 0, a MilkdropSurfaceView for 4, a
     * HighlightTextView for 1 and 2, and a Chip for 3. Check classId before casting.
     */
    public final View cover;
    public final View lrc;
    public final View next;
    public final View play;
    public final View previous;
    /**
     * A WaveformSeekbar only for classId 0. It is an InsetLinearLayout for 4, a ChipGroup for 3,
     * and a HighlightTextView for 1 and 2.
     */
    public final View seekbar;
    public final View search;
    public final View settings;
    public final View title;

    @Override
    public final View getRoot() {
        // Case 0 casts to PaddingAwareLinearLayout and all other values cast to FrameLayout,
        // matching the root parameter of each constructor. A mismatched classId throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return (PaddingAwareLinearLayout) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return (FrameLayout) this.rootView;
            case 3:
                return (FrameLayout) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }

    /**
     * The two-argument inflate selects this constructor by its argument types, such as a
     * FelicitySlider second and a DynamicRippleImageButton fifth, since no other constructor
     * accepts that sequence. Changing these parameter types could send that call elsewhere or stop
     * it compiling.
     */
    public FragmentLyricsBinding(FrameLayout rootView, HighlightTextView settings, FelicitySlider title, HighlightTextView cover, DynamicRippleImageButton next, TypeFaceTextView artists, DynamicRippleTextView lrc, DynamicRippleTextView previous, HighlightTextView search, HighlightTextView play, HighlightTextView seekbar) {
        this.classId = 1;
        this.rootView = rootView;
        this.settings = settings;
        this.title = title;
        this.cover = cover;
        this.next = next;
        this.artists = artists;
        this.lrc = lrc;
        this.previous = previous;
        this.search = search;
        this.play = play;
        this.seekbar = seekbar;
    }

    /**
     * Not called by either inflate path here. Only play and seekbar hold ChipGroup containers;
     * every other view argument is a Chip.
     */
    public FragmentLyricsBinding(FrameLayout rootView, Chip artists, Chip title, Chip cover, Chip lrc, Chip next, Chip previous, Chip search, ChipGroup play, ChipGroup seekbar, Chip settings) {
        this.classId = 3;
        this.rootView = rootView;
        this.artists = artists;
        this.title = title;
        this.cover = cover;
        this.lrc = lrc;
        this.next = next;
        this.previous = previous;
        this.search = search;
        this.play = play;
        this.seekbar = seekbar;
        this.settings = settings;
    }

    /**
     * Every view argument is a HighlightTextView. Neither inflate path in this class calls it.
     */
    public FragmentLyricsBinding(FrameLayout rootView, HighlightTextView settings, HighlightTextView artists, HighlightTextView title, HighlightTextView cover, HighlightTextView lrc, HighlightTextView next, HighlightTextView previous, HighlightTextView search, HighlightTextView play, HighlightTextView seekbar) {
        this.classId = 2;
        this.rootView = rootView;
        this.settings = settings;
        this.artists = artists;
        this.title = title;
        this.cover = cover;
        this.lrc = lrc;
        this.next = next;
        this.previous = previous;
        this.search = search;
        this.play = play;
        this.seekbar = seekbar;
    }

    /**
     * Not called by either inflate path here. cover receives a MilkdropSurfaceView and lrc a
     * ViewPager2, so these fields are not text or image views in this variant.
     */
    public FragmentLyricsBinding(FrameLayout rootView, TypeFaceTextView artists, MilkdropSurfaceView cover, TypeFaceTextView title, DynamicRippleImageButton next, PlayButton play, ViewPager2 lrc, InsetLinearLayout seekbar, DynamicRippleImageButton previous, FelicitySeekbar settings, DynamicRippleImageButton search) {
        this.classId = 4;
        this.rootView = rootView;
        this.artists = artists;
        this.cover = cover;
        this.title = title;
        this.next = next;
        this.play = play;
        this.lrc = lrc;
        this.seekbar = seekbar;
        this.previous = previous;
        this.settings = settings;
        this.search = search;
    }

    public static FragmentLyricsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Unlike the three-argument version, this never attaches the view; viewGroup only supplies
        // layout params, and the result is not checked through bind.
        View rootView = layoutInflater.inflate(R.layout.adapter_header_artist_page, viewGroup, false);
        // id is set before each lookup so that, whichever check fails, the throw below names that
        // ID. It starts at albums because that is the first view searched.
        int id = R.id.albums;
        HighlightTextView albums = (HighlightTextView) ViewBindings.findChildViewById(rootView, R.id.albums);
        if (albums != null) {
            id = R.id.art_flow;
            FelicitySlider artFlow = (FelicitySlider) ViewBindings.findChildViewById(rootView, R.id.art_flow);
            if (artFlow != null) {
                id = R.id.artists;
                HighlightTextView artists = (HighlightTextView) ViewBindings.findChildViewById(rootView, R.id.artists);
                if (artists != null) {
                    id = R.id.linearLayout;
                    // Only checked for presence, not bound
                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout) != null) {
                        id = R.id.menu;
                        DynamicRippleImageButton menu = (DynamicRippleImageButton) ViewBindings.findChildViewById(rootView, R.id.menu);
                        if (menu != null) {
                            id = R.id.name;
                            TypeFaceTextView name = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.name);
                            if (name != null) {
                                id = R.id.play;
                                DynamicRippleTextView play = (DynamicRippleTextView) ViewBindings.findChildViewById(rootView, R.id.play);
                                if (play != null) {
                                    // The root is cast only after seven lookups, albums through
                                    // play, have succeeded. A root that is not a FrameLayout
                                    // therefore throws ClassCastException only when those views
                                    // exist; an earlier missing view gives the
                                    // NullPointerException instead.
                                    FrameLayout frameLayout = (FrameLayout) rootView;
                                    id = R.id.shuffle;
                                    DynamicRippleTextView shuffle = (DynamicRippleTextView) ViewBindings.findChildViewById(rootView, R.id.shuffle);
                                    if (shuffle != null) {
                                        id = R.id.songs;
                                        HighlightTextView songs = (HighlightTextView) ViewBindings.findChildViewById(rootView, R.id.songs);
                                        if (songs != null) {
                                            id = R.id.sort_style;
                                            HighlightTextView sortStyle = (HighlightTextView) ViewBindings.findChildViewById(rootView, R.id.sort_style);
                                            if (sortStyle != null) {
                                                id = R.id.total_time;
                                                HighlightTextView totalTime = (HighlightTextView) ViewBindings.findChildViewById(rootView, R.id.total_time);
                                                if (totalTime != null) {
                                                    // The argument positions map albums to settings,
                                                    // artFlow to title, artists to cover, menu to next,
                                                    // name to artists, play to lrc, shuffle to previous,
                                                    // songs to search, sortStyle to play and totalTime
                                                    // to seekbar. The linearLayout view is left out.
                                                    return new FragmentLyricsBinding(frameLayout, albums, artFlow, artists, menu, name, play, shuffle, songs, sortStyle, totalTime);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Built by bind. It is the only constructor with a PaddingAwareLinearLayout root, which
     * matches case 0 in getRoot.
     */
    public FragmentLyricsBinding(PaddingAwareLinearLayout rootView, TypeFaceTextView artists, ImageView cover, FelicityLrcView lrc, DynamicRippleImageButton next, PlayButton play, DynamicRippleImageButton previous, DynamicRippleImageButton search, WaveformSeekbar seekbar, HighlightTextView settings, TypeFaceTextView title) {
        this.classId = 0;
        this.rootView = rootView;
        this.artists = artists;
        this.cover = cover;
        this.lrc = lrc;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.search = search;
        this.seekbar = seekbar;
        this.settings = settings;
        this.title = title;
    }

    /**
     * Inflates fragment_lyrics, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static FragmentLyricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while returning the inflated view
        // itself as bind's root.
        View root = inflater.inflate(R.layout.fragment_lyrics, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLyricsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID that
        // failed, so the code after it can name that view.
        missingId:
        {
            id = R.id.artists;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing matches. A view with the ID but another class throws ClassCastException
            // at this assignment.
            TypeFaceTextView artists = ViewBindings.findChildViewById(rootView, id);
            if (artists == null) {
                break missingId;
            }

            id = R.id.cover;
            // Here cover must be an ImageView or a subclass, unlike the text or surface views the
            // other constructors store in the same field.
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.lrc;
            FelicityLrcView lrc = ViewBindings.findChildViewById(rootView, id);
            if (lrc == null) {
                break missingId;
            }

            id = R.id.next;
            DynamicRippleImageButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play;
            PlayButton play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.previous;
            DynamicRippleImageButton previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.seekbar;
            WaveformSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.settings;
            HighlightTextView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.title;
            TypeFaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Requires a PaddingAwareLinearLayout at the top of fragment_lyrics. The cast runs
            // only after all ten lookups succeed.
            return new FragmentLyricsBinding((PaddingAwareLinearLayout) rootView, artists, cover, lrc, next, play, previous, search, seekbar, settings, title);
        }
        // When several views are missing, only the first in lookup order (artists, cover, lrc and
        // so on) is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
