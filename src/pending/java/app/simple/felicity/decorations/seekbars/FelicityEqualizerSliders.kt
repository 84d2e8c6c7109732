package app.simple.felicity.decorations.seekbars

import android.content.Context
import android.util.AttributeSet

class FelicityEqualizerSliders @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FelicitySeekBar(context, attrs) {
    
    enum class Mode { GRAPHIC, PARAMETRIC }
    
    /**
     * A band carries all three PEQ parameters at once.
     */
    data class PeqBand(
            var gain: Float,
            var q: Float,
            var frequencyHz: Float,
    )
    
    interface OnBandChangedListener {
    }
    
    interface OnPeqBandChangedListener {
    }

    /** Which sub-element of a parametric band is targeted by a touch. */
    enum class PeqTarget { NONE, GAIN_SLIDER, Q_KNOB, FREQ_KNOB, ADD_BUTTON, DELETE_BUTTON }

    /**
     * Centre coordinates of a band's Q knob and frequency knob.
     */
    data class KnobCenters(val qCx: Float, val qCy: Float, val freqCx: Float, val freqCy: Float)
}
