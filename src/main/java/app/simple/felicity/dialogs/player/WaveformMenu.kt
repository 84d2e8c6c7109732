/*
 * Builds a dialog of four controls for the player's waveform and timer settings, each tied to a
 * stored preference. onCreateView inflates the layout, finds the controls and wraps them in the
 * lateinit binding, so it must run before onViewCreated or setTimerPosition touch that field.
 * onViewCreated loads the saved values into the controls and installs listeners that write user
 * changes back to preferences. When the stack or timer preference changes, setTimerPosition
 * rebuilds the timer buttons so the choices offered match the current stacking mode.
 */
package app.simple.felicity.dialogs.player

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.edit
import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.decorations.seekbars.FelicitySeekbar
import app.simple.felicity.decorations.toggles.FelicityButtonGroup
import app.simple.felicity.decorations.toggles.FelicitySwitch
import app.simple.felicity.extensions.dialogs.MediaBottomDialogFragment
import app.simple.felicity.preferences.Preferences
import app.simple.felicity.preferences.UserInterfacePreferences

class WaveformMenu : MediaBottomDialogFragment() {

    /**
     * Assigned only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_waveform_menu, container, false)
        // The cast throws ClassCastException if the root of dialog_waveform_menu is not a
        // FrameLayout.
        val layout = view as FrameLayout

        // Each lookup fails fast with the resource name of the missing ID, so a layout edit that
        // drops a control crashes here rather than later in onViewCreated.
        val seekbar = ViewBindings.findChildViewById<FelicitySeekbar>(view, R.id.optics_seekbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.optics_seekbar))
        val stackSwitch = ViewBindings.findChildViewById<FelicitySwitch>(view, R.id.stack_media_controls_switch)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.stack_media_controls_switch))
        val timerGravityGroup = ViewBindings.findChildViewById<FelicityButtonGroup>(view, R.id.timer_gravity_button_group)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.timer_gravity_button_group))
        val waveformModeGroup = ViewBindings.findChildViewById<FelicityButtonGroup>(view, R.id.waveform_mode_button_group)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.waveform_mode_button_group))

        binding = HeaderHomeBinding(layout, seekbar, stackSwitch, timerGravityGroup, waveformModeGroup, 17)
        return layout
    }

    /**
     * Both keys lead to the same rebuild, because the timer buttons depend on the stacking flag as
     * well as on the stored position.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (key) {
            "stack_media_controls" -> {
                /**
                 * A little scuffy way of doing, since top and bottom position can be only reached
                 * when media controls are stacked, we will have to check here from a UI perspective
                 * if we should show top and bottom options
                 */
                setTimerPosition()
            }
            "timer_position" -> {
                /**
                 * We will have to together refresh [setTimerPosition]
                 * for modifying the UI accordingly to [UserInterfacePreferences.isStackMediaControls]
                 */
                setTimerPosition()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.menu as FelicitySwitch).isChecked = UserInterfacePreferences.isStackMediaControls()
        (binding.label as FelicitySeekbar).setProgress(UserInterfacePreferences.getWaveformOptics() * 100, false, false)

        // Runs before any listeners are set here, so the timer group is filled and selected from
        // stored values first.
        setTimerPosition()

        (binding.serverToggle as FelicityButtonGroup).setButtons(listOf(
                FelicityButtonGroup.Companion.Button(R.drawable.ic_close_fullscreen),
                FelicityButtonGroup.Companion.Button(R.drawable.ic_swipe)
        ))
        (binding.serverToggle as FelicityButtonGroup).setSelectedIndex(
                if (Preferences.getSharedPreferences().getBoolean("waveform_full_mode", false)) 0 else 1,
                animate = true, haptic = true
        )

        (binding.serverToggle as FelicityButtonGroup).setOnButtonSelectedListener { index, _ ->
            when (index) {
                // Index 0 is the first button (ic_close_fullscreen) and stores true; index 1
                // stores false, matching how the selection was read above.
                0 -> {
                    // With commit = false the edit is applied asynchronously, so a read straight
                    // after may briefly see the old value.
                    Preferences.getSharedPreferences()
                        .edit(commit = false) {
                            putBoolean("waveform_full_mode", true)
                        }
                }
                1 -> {
                    Preferences.getSharedPreferences()
                        .edit(commit = false) {
                            putBoolean("waveform_full_mode", false)
                        }
                }
            }
        }

        (binding.menu as FelicitySwitch).setOnCheckedChangeListener { _, isChecked ->
            UserInterfacePreferences.setStackMediaControls(isChecked)
        }

        (binding.label as FelicitySeekbar).setOnSeekChangeListener { _, progress, _ ->
            UserInterfacePreferences.setWaveformOptics(progress / 100f)
        }
    }

    /**
     * Replaces the buttons, selection and listener of the timer group on every call, so it is safe
     * to call repeatedly; each call's listener replaces the last. Stored positions are 0, 1 and 2,
     * which the icons show as top, center and bottom.
     */
    fun setTimerPosition() {
        (binding.search as FelicityButtonGroup).setButtons(
                if (UserInterfacePreferences.isStackMediaControls()) {
                    // When controls are stacked only top and bottom are offered, so button index 1
                    // stands for stored position 2.
                    listOf(
                            FelicityButtonGroup.Companion.Button(R.drawable.ic_vertical_align_top),
                            FelicityButtonGroup.Companion.Button(R.drawable.ic_vertical_align_bottom)
                    )
                } else {
                    listOf(
                            FelicityButtonGroup.Companion.Button(R.drawable.ic_vertical_align_top),
                            FelicityButtonGroup.Companion.Button(R.drawable.ic_vertical_align_center),
                            FelicityButtonGroup.Companion.Button(R.drawable.ic_vertical_align_bottom)
                    )
                }
        )

        // Stacked example: stored 2 selects index 1. A stored 1 matches no branch while stacked,
        // so no selection call is made after the buttons are replaced.
        if (UserInterfacePreferences.isStackMediaControls()) {
            when (UserInterfacePreferences.getTimerPosition()) {
                0 -> (binding.search as FelicityButtonGroup).setSelectedIndex(0, animate = true, haptic = true)
                2 -> (binding.search as FelicityButtonGroup).setSelectedIndex(1, animate = true, haptic = true)
            }
        } else {
            // Not stacked, the three buttons line up with the stored values, so the index equals
            // the position.
            when (UserInterfacePreferences.getTimerPosition()) {
                0 -> (binding.search as FelicityButtonGroup).setSelectedIndex(0, animate = true, haptic = true)
                1 -> (binding.search as FelicityButtonGroup).setSelectedIndex(1, animate = true, haptic = true)
                2 -> (binding.search as FelicityButtonGroup).setSelectedIndex(2, animate = true, haptic = true)
            }
        }

        (binding.search as FelicityButtonGroup).setOnButtonSelectedListener { index, _ ->
            if (UserInterfacePreferences.isStackMediaControls()) {
                // The mode is read when a tap arrives rather than when the listener is built, so
                // the mapping follows the current preference.
                when (index) {
                    0 -> UserInterfacePreferences.setTimerPosition(0)
                    // Reverses the stacked mapping: tapping the second of two buttons saves
                    // position 2 (bottom), not 1.
                    1 -> UserInterfacePreferences.setTimerPosition(2)
                }
            } else {
                // Three-button mode saves the index unchanged, for example index 1 saves position
                // 1 (center).
                when (index) {
                    0 -> UserInterfacePreferences.setTimerPosition(0)
                    1 -> UserInterfacePreferences.setTimerPosition(1)
                    2 -> UserInterfacePreferences.setTimerPosition(2)
                }
            }
        }
    }
}
