/*
 * Exposes a float property named "value" for dynamic animations, reading and writing either a
 * MaterialButton's displayed width increase or a FloatValueHolder's value, chosen by classId.
 */
package com.google.android.material.button

import app.simple.felicity.decorations.lrc.view.FelicityLrcView
import androidx.dynamicanimation.animation.FloatPropertyCompat

class MaterialButtonValueAccessor : FloatPropertyCompat<Any?>("value") {
    /**
     * classId is fixed at 1, so getValue and setValue always use the FloatValueHolder branch.
     */
    val classId: Int = 1

    override fun getValue(o: Any?): Float {
        // The unchecked cast throws ClassCastException if the animated object is not the type the
        // branch expects.
        return if (classId == 0) (o as MaterialButton).getDisplayedWidthIncrease() else (o as FelicityLrcView.FloatValueHolder).value
    }

    override fun setValue(o: Any?, value: Float) {
        // Uses the same classId test as getValue, so reads and writes always reach the same
        // target.
        if (classId == 0) {
            (o as MaterialButton).setDisplayedWidthIncrease(value)
        } else {
            (o as FelicityLrcView.FloatValueHolder).value = value
        }
    }
}
