package app.simple.felicity.extensions.fragments

import android.os.Bundle
import android.view.View

/**
 * A screen of its own in the app container (a panel, a launcher screen), drawn over the screen
 * it was opened from.
 */
abstract class PanelFragment : MediaFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches must not fall through to the screen below.
        view.isClickable = true
    }
}
