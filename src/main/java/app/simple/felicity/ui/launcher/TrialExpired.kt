/*
 * Shows a panel once the trial has lapsed, letting the user buy, defer or close the app depending
 * on stored licence state. onCreateView inflates the layout, looks up each required child view in
 * a fixed order and wraps them in the binding. onViewCreated then reads the encrypted preferences
 * to choose between the grace-period and the expired text and click handlers. The count in
 * "grace_launches_used_" is shared state: the deferral button raises it by one and caps it at 7,
 * and the expired branch compares it against that same limit.
 */
package app.simple.felicity.ui.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout
import app.simple.felicity.decorations.ripple.DynamicRippleTextView
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.preferences.SharedPreferences.encryptedSharedPreferences
import app.simple.felicity.shared.utils.CalendarUtils
import app.simple.felicity.ui.preferences.main.Purchase
import java.util.Date

class TrialExpired : PanelFragment() {

    /**
     * Assigned only when onCreateView finds every child view, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_trial_expired, container, false)

        // Every child view is required, the first missing one is reported
        var missingId = R.id.close_or_later
        val closeOrLater = ViewBindings.findChildViewById<DynamicRippleTextView>(view, R.id.close_or_later)
        if (closeOrLater != null) {
            missingId = R.id.grace_counter
            val graceCounter = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.grace_counter)
            if (graceCounter != null) {
                missingId = R.id.purchase_now
                val purchaseNow = ViewBindings.findChildViewById<DynamicRippleTextView>(view, R.id.purchase_now)
                if (purchaseNow != null) {
                    missingId = R.id.trial_message
                    val trialMessage = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.trial_message)
                    if (trialMessage != null) {
                        // The root view must be a PaddingAwareLinearLayout, otherwise this cast
                        // throws ClassCastException.
                        val layout = view as PaddingAwareLinearLayout
                        binding = HeaderHomeBinding(layout, closeOrLater, graceCounter, purchaseNow as View, trialMessage, 18)
                        return layout
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and missingId then names the first absent
        // view; for example, if close_or_later and grace_counter are found but purchase_now is
        // not, the message names purchase_now.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs after onCreateView has returned, so binding is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()

        // The grace period is over only if the app isn't purchased, the trial
        // has run out and all grace launches have been used
        if (!encryptedSharedPreferences.getBoolean("is_full_version_", false)
                && CalendarUtils.getDaysBetweenTwoDates(
                        Date(encryptedSharedPreferences.getLong("first_launch_", -1L)),
                        CalendarUtils.getToday()) > 14
                && CalendarUtils.getDaysBetweenTwoDates(
                        Date(encryptedSharedPreferences.getLong("first_launch_", -1L)),
                        CalendarUtils.getToday()) > 14
                && encryptedSharedPreferences.getInt("grace_launches_used_", 0) >= 7) {
            // The user has used all their grace launches
            (binding.serverToggle as TypeFaceTextView).text = getString(R.string.grace_period_expired_message)
            (binding.label as TypeFaceTextView).isVisible = false
            (binding.menu as DynamicRippleTextView).text = getString(R.string.close)
            (binding.menu as DynamicRippleTextView).setOnClickListener {
                // Close the app
                requireActivity().finish()
            }
        } else {
            // The user is in the grace period
            (binding.serverToggle as TypeFaceTextView).text = getString(R.string.trial_expired_message)
            // Display the grace period counter
            (binding.label as TypeFaceTextView).text = getString(R.string.grace_launches_used,
                                                                 encryptedSharedPreferences.getInt("grace_launches_used_", 0), 7)
            (binding.menu as DynamicRippleTextView).text = getString(R.string.purchase_later)
            (binding.menu as DynamicRippleTextView).setOnClickListener {
                // Dismiss the fragment and go home
                // this will be counted as a grace launch
                @Suppress("KotlinConstantConditions")
                val usedLaunches = encryptedSharedPreferences.getInt("grace_launches_used_", 0) + 1
                // With 7 launches already used, usedLaunches is 8 and 7 is stored, so the count
                // never goes past the value the expired branch checks with >= 7. edit with default
                // arguments applies asynchronously rather than committing synchronously.
                encryptedSharedPreferences.edit {
                    // We won't keep incrementing the grace launches
                    putInt("grace_launches_used_", if (usedLaunches > 7) 7 else usedLaunches)
                }
                (requireActivity() as MainActivity).showHome()
            }
        }

        (binding.search as DynamicRippleTextView).setOnClickListener {
            // This listener is set in both branches, so the purchase screen can be opened whether
            // or not the grace launches are used up; it gets an empty arguments bundle and the tag
            // "Purchase".
            openFragment(Purchase().apply { arguments = Bundle() }, "Purchase")
        }
    }
}
