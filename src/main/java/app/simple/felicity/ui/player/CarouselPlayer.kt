package app.simple.felicity.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.databinding.FragmentDefaultPlayerBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.lrc.view.LrcLineView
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
 * The carousel player. Its own layout is not known, so it shows the default player's layout
 * (fragment_default_player). All behaviour is in BasePlayerFragment;
 * this class only hands it the views.
 */
@AndroidEntryPoint
class CarouselPlayer : Hilt_CarouselPlayer() {

    lateinit var binding: FragmentDefaultPlayerBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?): View? {
        binding = FragmentDefaultPlayerBinding.inflate(inflater, group, false)
        return binding.root
    }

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

    override fun getSeekbarContainer(): FlexStackLayout {
        return binding.seekbarContainer
    }
}
