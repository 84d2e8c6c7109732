/*
 * Click listener that calls one of two `MainActivity` click handlers, chosen by `classId`, or
 * otherwise just runs the callback.
 */
package app.simple.felicity.activities

import android.view.View

class MainActivityLambda1 : View.OnClickListener {
    val classId: Int
    val `function`: Function0<Unit>
    /**
     * Any `classId` other than 0 or 1 bypasses `MainActivity` entirely.
     */
    constructor(classId: Int, `function`: Function0<Unit>) {
        this.classId = classId
        this.`function` = `function`
    }

    public override fun onClick(view: View) {
        when (this.classId) {
            0 -> MainActivity.onPrimaryClick(function, view)
            1 -> MainActivity.onSecondaryClick(function, view)
            else -> function.invoke()
        }
    }
}
