package app.simple.felicity.ui.subpanels

import app.simple.felicity.repository.models.EqualizerPreset

/**
 * The preset options popup's item click: 0 applies [preset], 1 deletes it. classId 0 is the only
 * kind.
 */
class `EqualizerPresets$$ExternalSyntheticLambda0`(
        private val fragment: EqualizerPresets,
        private val preset: EqualizerPreset,
        @Suppress("unused") private val classId: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index == 0) fragment.applyPreset(preset) else fragment.deletePreset(preset)
    }
}
