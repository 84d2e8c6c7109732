package app.simple.felicity.viewmodels.dialogs

import androidx.annotation.DrawableRes

/**
 * One row of the audio information dialog: an icon, a label and the value shown beside it.
 */
data class Information(@DrawableRes val icon: Int, val label: String, val value: Any?)
