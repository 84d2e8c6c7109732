/*
 * Binds the fragment_metadata_editor layout, whose root must be a LinearLayout holding an
 * ImageView, nineteen DynamicCornerEditText inputs, a DynamicRippleTextView, a
 * DynamicRippleImageButton and a HighlightTextView. inflate creates the tree and bind resolves
 * each child by ID, in alphabetical order, before calling the one constructor. There is no variant
 * ID, and the first missing ID ends bind with a NullPointerException naming it.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;

public final class FragmentMetadataEditorBinding implements ViewBinding {
    /**
     * Bound as ImageView, so any ImageView subclass in the layout is accepted.
     */
    public final ImageView albumArt;
    /**
     * All nineteen inputs share one type, so bind checks only that each ID exists with that class.
     * Two inputs whose IDs were swapped in the layout would still bind without complaint.
     */
    public final DynamicCornerEditText albumArtistInput;
    public final DynamicCornerEditText albumInput;
    public final DynamicCornerEditText artistInput;
    public final DynamicCornerEditText commentInput;
    public final DynamicCornerEditText compilationInput;
    public final DynamicCornerEditText composerInput;
    public final DynamicCornerEditText discNumberInput;
    public final DynamicCornerEditText discTotalInput;
    public final DynamicCornerEditText genreInput;
    public final DynamicCornerEditText lyricsInput;
    public final DynamicCornerEditText numTracksInput;
    /**
     * The four rg fields are separate inputs, each found under its own ID, and all must be present
     * for bind to succeed.
     */
    public final DynamicCornerEditText rgAlbumGainInput;
    public final DynamicCornerEditText rgAlbumPeakInput;
    public final DynamicCornerEditText rgTrackGainInput;
    public final DynamicCornerEditText rgTrackPeakInput;
    /**
     * A DynamicRippleTextView, whereas searchButton is a DynamicRippleImageButton. Giving either
     * ID to a view of the other type makes bind throw ClassCastException.
     */
    public final DynamicRippleTextView saveButton;
    public final DynamicRippleImageButton searchButton;
    /**
     * Bound as HighlightTextView, not as one of the ripple button types used by the neighbouring
     * fields.
     */
    public final HighlightTextView searchLyrics;
    /**
     * bind receives the root as a View and casts it to LinearLayout before storing it here.
     */
    public final LinearLayout rootView;
    public final DynamicCornerEditText titleInput;
    public final DynamicCornerEditText trackNumberInput;
    public final DynamicCornerEditText writerInput;
    public final DynamicCornerEditText yearInput;

    @Override
    public final View getRoot() {
        // Returns the stored root directly, because its declared type already matches the layout's
        // top element.
        return this.rootView;
    }

    /**
     * rootView comes first, and the remaining arguments follow field order. Nothing is
     * null-checked, so callers other than bind must pass existing views.
     */
    public FragmentMetadataEditorBinding(LinearLayout rootView, ImageView albumArt, DynamicCornerEditText albumArtistInput, DynamicCornerEditText albumInput, DynamicCornerEditText artistInput, DynamicCornerEditText commentInput, DynamicCornerEditText compilationInput, DynamicCornerEditText composerInput, DynamicCornerEditText discNumberInput, DynamicCornerEditText discTotalInput, DynamicCornerEditText genreInput, DynamicCornerEditText lyricsInput, DynamicCornerEditText numTracksInput, DynamicCornerEditText rgAlbumGainInput, DynamicCornerEditText rgAlbumPeakInput, DynamicCornerEditText rgTrackGainInput, DynamicCornerEditText rgTrackPeakInput, DynamicRippleTextView saveButton, DynamicRippleImageButton searchButton, HighlightTextView searchLyrics, DynamicCornerEditText titleInput, DynamicCornerEditText trackNumberInput, DynamicCornerEditText writerInput, DynamicCornerEditText yearInput) {
        this.rootView = rootView;
        this.albumArt = albumArt;
        this.albumArtistInput = albumArtistInput;
        this.albumInput = albumInput;
        this.artistInput = artistInput;
        this.commentInput = commentInput;
        this.compilationInput = compilationInput;
        this.composerInput = composerInput;
        this.discNumberInput = discNumberInput;
        this.discTotalInput = discTotalInput;
        this.genreInput = genreInput;
        this.lyricsInput = lyricsInput;
        this.numTracksInput = numTracksInput;
        this.rgAlbumGainInput = rgAlbumGainInput;
        this.rgAlbumPeakInput = rgAlbumPeakInput;
        this.rgTrackGainInput = rgTrackGainInput;
        this.rgTrackPeakInput = rgTrackPeakInput;
        this.saveButton = saveButton;
        this.searchButton = searchButton;
        this.searchLyrics = searchLyrics;
        this.titleInput = titleInput;
        this.trackNumberInput = trackNumberInput;
        this.writerInput = writerInput;
        this.yearInput = yearInput;
    }

    @NonNull
    public static FragmentMetadataEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params while still returning the
        // inflated view itself as bind's root.
        View root = inflater.inflate(R.layout.fragment_metadata_editor, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMetadataEditorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the ID being
        // searched. Only a run that finds all twenty-three views reaches the return.
        missingId:
        {
            id = R.id.album_art;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when no descendant has the ID. A view of another class with this ID throws
            // ClassCastException at the assignment.
            ImageView albumArt = ViewBindings.findChildViewById(rootView, id);
            if (albumArt == null) {
                break missingId;
            }

            id = R.id.album_artist_input;
            // Every input is its own lookup even though all share a type. If several are missing,
            // the exception names only the first in this order.
            DynamicCornerEditText albumArtistInput = ViewBindings.findChildViewById(rootView, id);
            if (albumArtistInput == null) {
                break missingId;
            }

            id = R.id.album_input;
            DynamicCornerEditText albumInput = ViewBindings.findChildViewById(rootView, id);
            if (albumInput == null) {
                break missingId;
            }

            id = R.id.artist_input;
            DynamicCornerEditText artistInput = ViewBindings.findChildViewById(rootView, id);
            if (artistInput == null) {
                break missingId;
            }

            id = R.id.comment_input;
            DynamicCornerEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.compilation_input;
            DynamicCornerEditText compilationInput = ViewBindings.findChildViewById(rootView, id);
            if (compilationInput == null) {
                break missingId;
            }

            id = R.id.composer_input;
            DynamicCornerEditText composerInput = ViewBindings.findChildViewById(rootView, id);
            if (composerInput == null) {
                break missingId;
            }

            id = R.id.disc_number_input;
            DynamicCornerEditText discNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (discNumberInput == null) {
                break missingId;
            }

            id = R.id.disc_total_input;
            DynamicCornerEditText discTotalInput = ViewBindings.findChildViewById(rootView, id);
            if (discTotalInput == null) {
                break missingId;
            }

            id = R.id.genre_input;
            DynamicCornerEditText genreInput = ViewBindings.findChildViewById(rootView, id);
            if (genreInput == null) {
                break missingId;
            }

            id = R.id.lyrics_input;
            DynamicCornerEditText lyricsInput = ViewBindings.findChildViewById(rootView, id);
            if (lyricsInput == null) {
                break missingId;
            }

            id = R.id.num_tracks_input;
            DynamicCornerEditText numTracksInput = ViewBindings.findChildViewById(rootView, id);
            if (numTracksInput == null) {
                break missingId;
            }

            // The four rg_ lookups run album gain, album peak, track gain, then track peak. A
            // missing one stops bind before the later ones are searched.
            id = R.id.rg_album_gain_input;
            DynamicCornerEditText rgAlbumGainInput = ViewBindings.findChildViewById(rootView, id);
            if (rgAlbumGainInput == null) {
                break missingId;
            }

            id = R.id.rg_album_peak_input;
            DynamicCornerEditText rgAlbumPeakInput = ViewBindings.findChildViewById(rootView, id);
            if (rgAlbumPeakInput == null) {
                break missingId;
            }

            id = R.id.rg_track_gain_input;
            DynamicCornerEditText rgTrackGainInput = ViewBindings.findChildViewById(rootView, id);
            if (rgTrackGainInput == null) {
                break missingId;
            }

            id = R.id.rg_track_peak_input;
            DynamicCornerEditText rgTrackPeakInput = ViewBindings.findChildViewById(rootView, id);
            if (rgTrackPeakInput == null) {
                break missingId;
            }

            // The first non-input control. It must be a DynamicRippleTextView.
            id = R.id.save_button;
            DynamicRippleTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.search_button;
            DynamicRippleImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_lyrics;
            HighlightTextView searchLyrics = ViewBindings.findChildViewById(rootView, id);
            if (searchLyrics == null) {
                break missingId;
            }

            id = R.id.title_input;
            DynamicCornerEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.track_number_input;
            DynamicCornerEditText trackNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (trackNumberInput == null) {
                break missingId;
            }

            id = R.id.writer_input;
            DynamicCornerEditText writerInput = ViewBindings.findChildViewById(rootView, id);
            if (writerInput == null) {
                break missingId;
            }

            // The last lookup. Reaching the return after it means every field is non-null.
            id = R.id.year_input;
            DynamicCornerEditText yearInput = ViewBindings.findChildViewById(rootView, id);
            if (yearInput == null) {
                break missingId;
            }

            // Requires a LinearLayout at the top of fragment_metadata_editor. Any other root class
            // throws ClassCastException here, after all lookups have passed.
            return new FragmentMetadataEditorBinding((LinearLayout) rootView, albumArt, albumArtistInput, albumInput, artistInput, commentInput, compilationInput, composerInput, discNumberInput, discTotalInput, genreInput, lyricsInput, numTracksInput, rgAlbumGainInput, rgAlbumPeakInput, rgTrackGainInput, rgTrackPeakInput, saveButton, searchButton, searchLyrics, titleInput, trackNumberInput, writerInput, yearInput);
        }
        // getResourceName turns the numeric id into the form package:id/entry. For example, a
        // layout without year_input reports that ID only after all twenty-two earlier views were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
