/*
 * Binds the fragment_home_dashboard layout, whose root must be a CoordinatorLayout. inflate builds
 * the tree and defers to bind, which resolves twenty-four child views by ID in alphabetical order
 * and passes them, with the root, to the only constructor. There is no classId: each field has one
 * concrete type and getRoot returns the root as is. The first ID that cannot be found ends bind
 * with a NullPointerException carrying its resource name.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.overscroll.CustomHorizontalRecyclerView;
import app.simple.felicity.decorations.padding.PaddingAwareNestedScrollView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.CornerRadiusRectRecyclerView;

public final class FragmentHomeDashboardBinding implements ViewBinding {
    public final HighlightTextView activeQueue;
    public final CustomHorizontalRecyclerView favoritesList;
    public final LinearLayout favoritesSection;
    public final LinearLayout header;
    public final TypeFaceTextView label;
    public final HighlightTextView libraryStats;
    /**
     * A plain RecyclerView, so a view of that class or any subclass binds here. The horizontal
     * list fields instead require CustomHorizontalRecyclerView or a subclass of it.
     */
    public final RecyclerView panelsRecyclerView;
    public final CustomHorizontalRecyclerView recentlyAddedList;
    public final LinearLayout recentlyAddedSection;
    public final CustomHorizontalRecyclerView recentlyPlayedList;
    public final LinearLayout recentlyPlayedSection;
    /**
     * Must be a CornerRadiusRectRecyclerView or a subclass. A plain RecyclerView under
     * recommended_grid fails the cast in bind.
     */
    public final CornerRadiusRectRecyclerView recommendedGrid;
    public final LinearLayout recommendedSection;
    public final DynamicRippleImageButton refreshRecommended;
    /**
     * bind receives the root as a View and casts it to CoordinatorLayout before storing it here.
     */
    public final CoordinatorLayout rootView;
    public final PaddingAwareNestedScrollView scrollView;
    public final DynamicRippleImageButton search;
    public final HighlightTextView serverActiveChip;
    public final DynamicRippleImageButton serverToggle;
    public final DynamicRippleImageButton settings;
    /**
     * A platform HorizontalScrollView type, so any subclass of it also binds.
     */
    public final HorizontalScrollView strip;
    public final CustomHorizontalRecyclerView topAlbumsList;
    public final LinearLayout topAlbumsSection;
    public final CustomHorizontalRecyclerView topArtistsList;
    public final LinearLayout topArtistsSection;

    @Override
    public final View getRoot() {
        // No cast or switch is needed, because the field's declared type already matches the
        // layout root.
        return this.rootView;
    }

    /**
     * Arguments follow field order except that rootView comes first. Everything is stored without
     * checks, so a caller other than bind must supply non-null views itself.
     */
    public FragmentHomeDashboardBinding(CoordinatorLayout rootView, HighlightTextView activeQueue, CustomHorizontalRecyclerView favoritesList, LinearLayout favoritesSection, LinearLayout header, TypeFaceTextView label, HighlightTextView libraryStats, RecyclerView panelsRecyclerView, CustomHorizontalRecyclerView recentlyAddedList, LinearLayout recentlyAddedSection, CustomHorizontalRecyclerView recentlyPlayedList, LinearLayout recentlyPlayedSection, CornerRadiusRectRecyclerView recommendedGrid, LinearLayout recommendedSection, DynamicRippleImageButton refreshRecommended, PaddingAwareNestedScrollView scrollView, DynamicRippleImageButton search, HighlightTextView serverActiveChip, DynamicRippleImageButton serverToggle, DynamicRippleImageButton settings, HorizontalScrollView strip, CustomHorizontalRecyclerView topAlbumsList, LinearLayout topAlbumsSection, CustomHorizontalRecyclerView topArtistsList, LinearLayout topArtistsSection) {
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

    @NonNull
    public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while still returning the
        // inflated view, which becomes bind's root.
        View root = inflater.inflate(R.layout.fragment_home_dashboard, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeDashboardBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the ID being
        // searched. The exception after the block therefore names exactly the first missing view.
        missingId:
        {
            id = R.id.active_queue;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no descendant carries the ID. The result's type comes from this assignment, so
            // a view of another class throws ClassCastException here.
            HighlightTextView activeQueue = ViewBindings.findChildViewById(rootView, id);
            if (activeQueue == null) {
                break missingId;
            }

            id = R.id.favorites_list;
            CustomHorizontalRecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
            if (favoritesList == null) {
                break missingId;
            }

            id = R.id.favorites_section;
            LinearLayout favoritesSection = ViewBindings.findChildViewById(rootView, id);
            if (favoritesSection == null) {
                break missingId;
            }

            // If a container of another class carries this ID, bind throws ClassCastException at
            // this assignment rather than the missing-view NullPointerException.
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.label;
            TypeFaceTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.library_stats;
            HighlightTextView libraryStats = ViewBindings.findChildViewById(rootView, id);
            if (libraryStats == null) {
                break missingId;
            }

            id = R.id.panels_recycler_view;
            RecyclerView panelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (panelsRecyclerView == null) {
                break missingId;
            }

            id = R.id.recently_added_list;
            CustomHorizontalRecyclerView recentlyAddedList = ViewBindings.findChildViewById(rootView, id);
            if (recentlyAddedList == null) {
                break missingId;
            }

            id = R.id.recently_added_section;
            LinearLayout recentlyAddedSection = ViewBindings.findChildViewById(rootView, id);
            if (recentlyAddedSection == null) {
                break missingId;
            }

            id = R.id.recently_played_list;
            CustomHorizontalRecyclerView recentlyPlayedList = ViewBindings.findChildViewById(rootView, id);
            if (recentlyPlayedList == null) {
                break missingId;
            }

            id = R.id.recently_played_section;
            LinearLayout recentlyPlayedSection = ViewBindings.findChildViewById(rootView, id);
            if (recentlyPlayedSection == null) {
                break missingId;
            }

            id = R.id.recommended_grid;
            CornerRadiusRectRecyclerView recommendedGrid = ViewBindings.findChildViewById(rootView, id);
            if (recommendedGrid == null) {
                break missingId;
            }

            id = R.id.recommended_section;
            LinearLayout recommendedSection = ViewBindings.findChildViewById(rootView, id);
            if (recommendedSection == null) {
                break missingId;
            }

            id = R.id.refresh_recommended;
            DynamicRippleImageButton refreshRecommended = ViewBindings.findChildViewById(rootView, id);
            if (refreshRecommended == null) {
                break missingId;
            }

            // Every lookup starts from the root, so the section layouts are found whether or not
            // they sit inside scroll_view. bind does not depend on how the views are nested.
            id = R.id.scroll_view;
            PaddingAwareNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Resource IDs are shared across layouts, but the search stays inside this inflated
            // tree, so another screen's search view is never picked up.
            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.server_active_chip;
            HighlightTextView serverActiveChip = ViewBindings.findChildViewById(rootView, id);
            if (serverActiveChip == null) {
                break missingId;
            }

            id = R.id.server_toggle;
            DynamicRippleImageButton serverToggle = ViewBindings.findChildViewById(rootView, id);
            if (serverToggle == null) {
                break missingId;
            }

            id = R.id.settings;
            DynamicRippleImageButton settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            // strip is checked like every other view, so a layout that drops it fails bind even if
            // no code touches the field.
            id = R.id.strip;
            HorizontalScrollView strip = ViewBindings.findChildViewById(rootView, id);
            if (strip == null) {
                break missingId;
            }

            id = R.id.top_albums_list;
            CustomHorizontalRecyclerView topAlbumsList = ViewBindings.findChildViewById(rootView, id);
            if (topAlbumsList == null) {
                break missingId;
            }

            id = R.id.top_albums_section;
            LinearLayout topAlbumsSection = ViewBindings.findChildViewById(rootView, id);
            if (topAlbumsSection == null) {
                break missingId;
            }

            id = R.id.top_artists_list;
            CustomHorizontalRecyclerView topArtistsList = ViewBindings.findChildViewById(rootView, id);
            if (topArtistsList == null) {
                break missingId;
            }

            // The last lookup. If it succeeds, all twenty-four views exist and have the expected
            // classes.
            id = R.id.top_artists_section;
            LinearLayout topArtistsSection = ViewBindings.findChildViewById(rootView, id);
            if (topArtistsSection == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a CoordinatorLayout. It runs only
            // after every lookup has succeeded, so a missing view is reported first.
            return new FragmentHomeDashboardBinding((CoordinatorLayout) rootView, activeQueue, favoritesList, favoritesSection, header, label, libraryStats, panelsRecyclerView, recentlyAddedList, recentlyAddedSection, recentlyPlayedList, recentlyPlayedSection, recommendedGrid, recommendedSection, refreshRecommended, scrollView, search, serverActiveChip, serverToggle, settings, strip, topAlbumsList, topAlbumsSection, topArtistsList, topArtistsSection);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the message. For example, a layout without top_artists_section reports that ID after
        // all the others have been found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
