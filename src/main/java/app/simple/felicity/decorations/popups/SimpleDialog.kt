/*
 * Builds the dialog anew on each show(): the inflated root is wrapped in a centred FrameLayout and
 * added to the container above a full-size scrim, then both fade and scale in. dismiss() reverses
 * this, and cleanup() removes both views, clears the references and resets the flags, so the same
 * instance can be shown again. The tag on the root and on the wrapper lets the static
 * dismiss(view) find the dialog from any view inside it.
 */
package app.simple.felicity.decorations.popups

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.simple.felicity.R

/**
 * An in-window dialog: a dimmed scrim over [container] and, centred on it, the content that
 * [inflateBinding] makes, [dialogWidthRatio] of the container's width wide. A tap on the scrim
 * or the back key dismisses it; content can dismiss it with [SimpleDialog.dismiss] (any view
 * inside it finds its dialog).
 *
 * [onDialogInflated] runs once the content exists, [viewCreatedCallback] after it is attached;
 * [onDismissStart] runs when the exit starts and [onDismiss] after the views are gone.
 */
class SimpleDialog<VB : ViewBinding>(
        private val container: ViewGroup,
        private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
        private val dialogWidthRatio: Float,
        private val onDialogInflated: (VB) -> Unit,
        private val onDismiss: () -> Unit,
        private val onDismissStart: (() -> Unit)? = null,
        private val viewCreatedCallback: ((VB) -> Unit)? = null
) {

    /**
     * Reassigned on every show(); reading it before the first show() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    private var scrimView: View? = null
    private var contentContainer: FrameLayout? = null
    private var backCallback: OnBackPressedCallback? = null
    /**
     * Both flags stay set until cleanup() runs at the end of the exit animation, so show() during
     * the exit returns at once and a second dismiss() (a scrim tap and the back key together) does
     * nothing.
     */
    private var isShowing = false
    private var isDismissing = false

    fun show() {
        if (isShowing) return
        isShowing = true
        val context = container.context

        binding = inflateBinding(LayoutInflater.from(context), null, false)
        binding.root.setTag(TAG_KEY, this)

        val scrim = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
            isClickable = true
            isFocusable = true
            setOnClickListener { dismiss() }
        }

        // Before the container is laid out its width is 0, so the screen width is used instead;
        // for example 1080 px at a ratio of 0.8 gives 864 px.
        val width = (container.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels)
        val content = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams((width * dialogWidthRatio).toInt(),
                                                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            // Taps inside the content stay here and do not reach the scrim.
            isClickable = true
            isFocusable = true
            alpha = 0F
            scaleX = 0.9F
            scaleY = 0.9F
            elevation = 24F * context.resources.displayMetrics.density
            setTag(TAG_KEY, this@SimpleDialog)
            addView(binding.root)
        }

        onDialogInflated(binding)

        // The scrim is added first so the content sits above it and takes its own taps.
        container.addView(scrim)
        container.addView(content)
        scrimView = scrim
        contentContainer = content

        fadeScrim(scrim, Color.TRANSPARENT, SCRIM_COLOR)
        content.animate().alpha(1F).scaleX(1F).scaleY(1F)
            .setInterpolator(INTERPOLATOR).setDuration(DURATION).start()

        viewCreatedCallback?.invoke(binding)

        (context as? AppCompatActivity)?.let { activity ->
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = dismiss()
            }
            // Only reached with an AppCompatActivity context; with any other context the back key
            // does not dismiss the dialog.
            activity.onBackPressedDispatcher.addCallback(callback)
            backCallback = callback
        }
    }

    fun dismiss() {
        if (isDismissing || !isShowing) return
        isDismissing = true
        // The callback is removed before the exit animation, so a back press during the exit goes
        // to the next handler.
        backCallback?.remove()
        backCallback = null
        onDismissStart?.invoke()

        val scrim = scrimView
        val content = contentContainer
        if (scrim != null) fadeScrim(scrim, SCRIM_COLOR, Color.TRANSPARENT)
        if (content == null) {
            cleanup()
            return
        }
        // Cancelling stops an entry animation that is still running, so the exit starts from the
        // current alpha and scale.
        content.animate().cancel()
        content.animate().alpha(0F).scaleX(0.9F).scaleY(0.9F)
            .setInterpolator(INTERPOLATOR).setDuration(DURATION)
            .withEndAction { cleanup() }
            .start()
    }

    private fun fadeScrim(scrim: View, from: Int, to: Int) {
        ValueAnimator.ofArgb(from, to).apply {
            duration = DURATION
            addUpdateListener { scrim.setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }

    private fun cleanup() {
        contentContainer?.let { container.removeView(it) }
        scrimView?.let { container.removeView(it) }
        contentContainer = null
        scrimView = null
        // onDismiss runs while isShowing is still true, so a show() called from inside it returns
        // without showing.
        onDismiss.invoke()
        isDismissing = false
        isShowing = false
    }

    companion object {
        private const val DURATION = 250L
        private const val SCRIM_COLOR = 0x66000000
        private val TAG_KEY = R.id.simple_dialog
        private val INTERPOLATOR = PathInterpolator(0.2F, 0F, 0F, 1F)

        /** Dismisses the dialog that holds [view], if any. */
        @JvmStatic
        fun dismiss(view: View) {
            // Walks up from view through its parents and dismisses the first dialog found in a
            // tag; it stops when a parent is not a View and does nothing if no dialog holds the
            // view.
            var current: View? = view
            while (current != null) {
                (current.getTag(TAG_KEY) as? SimpleDialog<*>)?.let {
                    it.dismiss()
                    return
                }
                current = current.parent as? View
            }
        }
    }
}
