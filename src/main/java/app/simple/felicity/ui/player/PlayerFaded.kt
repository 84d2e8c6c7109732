/*
 * Inflates the faded waveform player layout, looks up the views the player needs and wraps them in
 * a binding object that every getter reads from. onCreateView must run before any getter, because
 * the getters all go through the lateinit binding field that it sets. The getters hand these views
 * to the base class through its overridable accessors.
 */
package app.simple.felicity.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.FragmentDefaultPlayerBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.lrc.view.LrcLineView
import app.simple.felicity.decorations.padding.NonThemePaddingAwareLinearLayout
import app.simple.felicity.decorations.pager.FelicityPager
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton
import app.simple.felicity.decorations.ripple.DynamicRippleTextView
import app.simple.felicity.decorations.seekbars.WaveformSeekbar
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.decorations.views.FavoriteButton
import app.simple.felicity.decorations.views.FelicityMediaControls
import app.simple.felicity.decorations.views.FelicityVisualizer
import app.simple.felicity.decorations.views.FlexStackLayout

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_PlayerFaded, and a class with this annotation must extend that generated
 * base for injection to work.
 */
@AndroidEntryPoint
class PlayerFaded : Hilt_PlayerFaded() {

    /**
     * Set only in onCreateView. Reading it earlier, through any getter, throws
     * UninitializedPropertyAccessException, and each later inflation replaces it with the new view
     * tree.
     */
    lateinit var binding: FragmentDefaultPlayerBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View? {
        // attachToRoot is false, so the returned view is the layout's own root and group only
        // supplies layout parameters; attaching it is left to the caller.
        val view = inflater.inflate(R.layout.fragment_player_faded_waveform, group, false)

        // Looks up a view that the layout must contain, failing like a generated binding does
        fun <T : View> findRequired(id: Int): T {
            // findChildViewById searches the root's descendants. A null result becomes a
            // NullPointerException naming the id's resource name, so a layout without a required
            // view fails at inflation rather than at first use.
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each required lookup is typed by its declared variable, so a view that has the right id
        // but an incompatible class fails with a ClassCastException at that assignment.
        val album: DynamicRippleTextView = findRequired(R.id.album)
        val artist: DynamicRippleTextView = findRequired(R.id.artist)
        val count: HighlightTextView = findRequired(R.id.count)
        val equalizer: DynamicRippleImageButton = findRequired(R.id.equalizer)
        val favorite: FavoriteButton = findRequired(R.id.favorite)
        val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline_40)
        findRequired<LinearLayout>(R.id.linearLayout2)
        val lrc: LrcLineView = findRequired(R.id.lrc)
        val lyrics: HighlightTextView = findRequired(R.id.lyrics)
        val mediaControls: FelicityMediaControls = findRequired(R.id.mediaControls)
        val menu: DynamicRippleImageButton = findRequired(R.id.menu)
        val menuStrip: NonThemePaddingAwareLinearLayout? = ViewBindings.findChildViewById(view, R.id.menu_strip)
        val pager: FelicityPager = findRequired(R.id.pager)
        val pcmInfo: HighlightTextView = findRequired(R.id.pcm_info)
        val queue: DynamicRippleImageButton = findRequired(R.id.queue)
        val repeat: DynamicRippleImageButton = findRequired(R.id.repeat)
        val rightContent: NonThemePaddingAwareLinearLayout? = ViewBindings.findChildViewById(view, R.id.right_content)
        val search: DynamicRippleImageButton = findRequired(R.id.search)
        val seekbar: WaveformSeekbar = findRequired(R.id.seekbar)
        val seekbarContainer: FlexStackLayout = findRequired(R.id.seekbar_container)
        val shuffle: HighlightTextView = findRequired(R.id.shuffle)
        val title: TypeFaceTextView = findRequired(R.id.title)
        val visualizer: FelicityVisualizer = findRequired(R.id.visualizer)
        val visualizerButton: DynamicRippleImageButton = findRequired(R.id.visualizer_button)

        // The binding is built by hand from this layout's views instead of by its own inflate
        // method. The arguments are positional, so their order must match the binding's
        // constructor exactly. Swapping two views of the same type would still compile but would
        // bind the wrong view.
        binding = FragmentDefaultPlayerBinding(view,
                album, artist, count, equalizer, favorite,
                lrc, lyrics, mediaControls, menu, pager,
                pcmInfo, queue, repeat, search,
                seekbar, seekbarContainer, shuffle, title,
                visualizer, visualizerButton, 2)
        return view
    }

    /**
     * Like every getter below, this reads the binding field, so it only works after onCreateView
     * has run for the current view.
     */
    override fun getPager(): FelicityPager {
        return binding.pager
    }

    override fun getAlbum(): DynamicRippleTextView {
        return binding.album
    }

    override fun getArtist(): DynamicRippleTextView {
        return binding.artist
    }

    override fun getCount(): HighlightTextView {
        return binding.count
    }

    override fun getEqualizer(): DynamicRippleImageButton {
        return binding.equalizer
    }

    override fun getFavorite(): FavoriteButton {
        return binding.favorite
    }

    override fun getLrc(): LrcLineView {
        return binding.lrc
    }

    override fun getLyrics(): HighlightTextView {
        return binding.lyrics
    }

    override fun getMediaControls(): FelicityMediaControls {
        return binding.mediaControls
    }

    override fun getMenu(): DynamicRippleImageButton {
        return binding.menu
    }

    override fun getPcmInfo(): HighlightTextView {
        return binding.pcmInfo
    }

    override fun getQueue(): DynamicRippleImageButton {
        return binding.queue
    }

    override fun getRepeat(): DynamicRippleImageButton {
        return binding.repeat
    }

    override fun getSearch(): DynamicRippleImageButton {
        return binding.search
    }

    override fun getSeekbar(): WaveformSeekbar {
        return binding.seekbar
    }

    override fun getShuffle(): HighlightTextView {
        return binding.shuffle
    }

    override fun getTitle(): TypeFaceTextView {
        return binding.title
    }

    override fun getVisualizer(): FelicityVisualizer {
        return binding.visualizer
    }

    override fun getVisualizerButton(): DynamicRippleImageButton {
        return binding.visualizerButton
    }

    /**
     * Exposes the container around the seekbar rather than the seekbar itself, which getSeekbar
     * returns.
     */
    override fun getSeekbarContainer(): FlexStackLayout {
        return binding.seekbarContainer
    }
}
