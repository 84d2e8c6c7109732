package app.simple.felicity.extensions.fragments

import android.os.Bundle
import android.view.View

/**
 * Base of the home screens. Home is the bottom of the back stack and keeps its arguments
 * bundle (the dashboard stores state in it), so it always has one.
 */
abstract class BaseHomeFragment : MediaFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments == null) arguments = Bundle()
        super.onViewCreated(view, savedInstanceState)
    }
}
