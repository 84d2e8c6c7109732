package app.simple.felicity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;

/**
 * Binding for a single layout, so there is no classId and getRoot returns the LinearLayout root
 * without a cast.
 */
public final class FragmentMetadataEditorBinding implements ViewBinding {
    public final ImageView albumArt;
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
    public final DynamicCornerEditText rgAlbumGainInput;
    public final DynamicCornerEditText rgAlbumPeakInput;
    public final DynamicCornerEditText rgTrackGainInput;
    public final DynamicCornerEditText rgTrackPeakInput;
    /**
     * saveButton is a DynamicRippleTextView while searchButton is a DynamicRippleImageButton, so
     * the two button fields do not share a type.
     */
    public final DynamicRippleTextView saveButton;
    public final DynamicRippleImageButton searchButton;
    public final HighlightTextView searchLyrics;
    public final LinearLayout rootView;
    public final DynamicCornerEditText titleInput;
    public final DynamicCornerEditText trackNumberInput;
    public final DynamicCornerEditText writerInput;
    public final DynamicCornerEditText yearInput;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * After rootView, parameters follow alphabetical field order. Nineteen are
     * DynamicCornerEditText, so swapping two, such as rgTrackGainInput and rgTrackPeakInput, still
     * compiles and binds the wrong field. Match arguments by name.
     */
    public FragmentMetadataEditorBinding(LinearLayout rootView, ImageView albumArt, DynamicCornerEditText albumArtistInput, DynamicCornerEditText albumInput, DynamicCornerEditText artistInput, DynamicCornerEditText commentInput, DynamicCornerEditText compilationInput, DynamicCornerEditText composerInput, DynamicCornerEditText discNumberInput, DynamicCornerEditText discTotalInput, DynamicCornerEditText genreInput, DynamicCornerEditText lyricsInput, DynamicCornerEditText numTracksInput, DynamicCornerEditText rgAlbumGainInput, DynamicCornerEditText rgAlbumPeakInput, DynamicCornerEditText rgTrackGainInput, DynamicCornerEditText rgTrackPeakInput, DynamicRippleTextView saveButton, DynamicRippleImageButton searchButton, HighlightTextView searchLyrics, DynamicCornerEditText titleInput, DynamicCornerEditText trackNumberInput, DynamicCornerEditText writerInput, DynamicCornerEditText yearInput) {
        // Every reference is stored as given, without null checks. A null argument only surfaces
        // when some caller dereferences that field.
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
}
