package app.simple.felicity.ui.subpanels

import app.simple.felicity.R
import app.simple.felicity.repository.models.EqualizerPreset

/**
 * The preset options popup's item click, given the item's title: apply_preset applies [preset],
 * delete deletes it. classId 0 is the only kind.
 */
class EqualizerPresetOptionClick(
        private val fragment: EqualizerPresets,
        private val preset: EqualizerPreset,
        @Suppress("unused") private val classId: Int
) : (Int) -> Unit {
    override fun invoke(title: Int) {
        if (title == R.string.apply_preset) fragment.applyPreset(preset) else fragment.deletePreset(preset)
    }
}
