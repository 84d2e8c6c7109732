package app.simple.felicity.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.overscroll.CustomHorizontalRecyclerView;
import app.simple.felicity.decorations.padding.PaddingAwareNestedScrollView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.CornerRadiusRectRecyclerView;

/**
 * Binding for a single layout, so unlike the multi-variant bindings it carries no classId and
 * getRoot needs no cast.
 */
public final class FragmentHomeDashboardBinding implements ViewBinding {
    /**
     * Each list field has a LinearLayout field with the same prefix, for example topAlbumsList and
     * topAlbumsSection. They are separate references, so hiding one does not touch the other.
     */
    public final HighlightTextView activeQueue;
    public final CustomHorizontalRecyclerView favoritesList;
    public final LinearLayout favoritesSection;
    public final LinearLayout header;
    public final TypeFaceTextView label;
    public final HighlightTextView libraryStats;
    public final RecyclerView panelsRecyclerView;
    public final CustomHorizontalRecyclerView recentlyAddedList;
    public final LinearLayout recentlyAddedSection;
    public final CustomHorizontalRecyclerView recentlyPlayedList;
    public final LinearLayout recentlyPlayedSection;
    public final CornerRadiusRectRecyclerView recommendedGrid;
    public final LinearLayout recommendedSection;
    public final DynamicRippleImageButton refreshRecommended;
    public final CoordinatorLayout rootView;
    public final PaddingAwareNestedScrollView scrollView;
    public final DynamicRippleImageButton search;
    public final HighlightTextView serverActiveChip;
    public final DynamicRippleImageButton serverToggle;
    public final DynamicRippleImageButton settings;
    public final HorizontalScrollView strip;
    public final CustomHorizontalRecyclerView topAlbumsList;
    public final LinearLayout topAlbumsSection;
    public final CustomHorizontalRecyclerView topArtistsList;
    public final LinearLayout topArtistsSection;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * After rootView, parameters follow the fields in alphabetical order. Many share a type: five
     * CustomHorizontalRecyclerView, seven LinearLayout, four DynamicRippleImageButton and three
     * HighlightTextView. Swapping two of the same type still compiles and binds the wrong view, so
     * match each argument by name.
     */
    public FragmentHomeDashboardBinding(CoordinatorLayout rootView, HighlightTextView activeQueue, CustomHorizontalRecyclerView favoritesList, LinearLayout favoritesSection, LinearLayout header, TypeFaceTextView label, HighlightTextView libraryStats, RecyclerView panelsRecyclerView, CustomHorizontalRecyclerView recentlyAddedList, LinearLayout recentlyAddedSection, CustomHorizontalRecyclerView recentlyPlayedList, LinearLayout recentlyPlayedSection, CornerRadiusRectRecyclerView recommendedGrid, LinearLayout recommendedSection, DynamicRippleImageButton refreshRecommended, PaddingAwareNestedScrollView scrollView, DynamicRippleImageButton search, HighlightTextView serverActiveChip, DynamicRippleImageButton serverToggle, DynamicRippleImageButton settings, HorizontalScrollView strip, CustomHorizontalRecyclerView topAlbumsList, LinearLayout topAlbumsSection, CustomHorizontalRecyclerView topArtistsList, LinearLayout topArtistsSection) {
        // Nothing is null-checked here. Each reference is stored exactly as passed, and later
        // reads see it unchanged.
        this.rootView = rootView;
        this.activeQueue = activeQueue;
        this.favoritesList = favoritesList;
        this.favoritesSection = favoritesSection;
        this.header = header;
        this.label = label;
        this.libraryStats = libraryStats;
        this.panelsRecyclerView = panelsRecyclerView;
        this.recentlyAddedList = recentlyAddedList;
        this.recentlyAddedSection = recentlyAddedSection;
        this.recentlyPlayedList = recentlyPlayedList;
        this.recentlyPlayedSection = recentlyPlayedSection;
        this.recommendedGrid = recommendedGrid;
        this.recommendedSection = recommendedSection;
        this.refreshRecommended = refreshRecommended;
        this.scrollView = scrollView;
        this.search = search;
        this.serverActiveChip = serverActiveChip;
        this.serverToggle = serverToggle;
        this.settings = settings;
        this.strip = strip;
        this.topAlbumsList = topAlbumsList;
        this.topAlbumsSection = topAlbumsSection;
        this.topArtistsList = topArtistsList;
        this.topArtistsSection = topArtistsSection;
    }
}
