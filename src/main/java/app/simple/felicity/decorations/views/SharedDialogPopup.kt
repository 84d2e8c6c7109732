/*
 * Shows a card over a dimmed scrim inside a container and animates it out of an anchor view. show
 * adds the scrim, then a card holding the subclass's content, and posts place so the card is
 * measured before it is positioned. dismiss fades both out, and finish removes them, resets the
 * shared state and calls onDismiss, after which show can run again.
 */
package app.simple.felicity.decorations.views

import android.animation.TimeInterpolator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import app.simple.felicity.theme.managers.ThemeManager

/**
 * An in-window popup that grows out of an anchor view over a dimmed scrim, inside the given
 * container. Subclasses give the content through [createContent]. Tapping the scrim or pressing
 * back dismisses it.
 */
abstract class SharedDialogPopup(
        protected val container: ViewGroup,
        protected val anchor: View,
        private val onDismiss: () -> Unit = {}
) {
    // Non-null from show until finish. isShowing also stays true through the exit animation, so
    // show is ignored until then, and dismissing makes later taps or back presses do nothing.
    private var scrim: View? = null
    private var card: FrameLayout? = null
    private var backCallback: OnBackPressedCallback? = null
    private var dismissing = false

    protected val density = container.resources.displayMetrics.density

    var isShowing = false
        private set

    protected abstract fun createContent(card: FrameLayout): View

    open fun show() {
        if (isShowing) return
        isShowing = true
        val context = container.context

        val scrimView = View(context).apply {
            setBackgroundColor(Color.BLACK)
            alpha = 0f
            // Clickable so the scrim takes every touch outside the card instead of passing it to
            // the views beneath.
            isClickable = true
            setOnClickListener { dismiss() }
        }
        container.addView(scrimView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        scrim = scrimView

        val cardView = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(ThemeManager.theme.viewGroupTheme.backgroundColor)
                cornerRadius = 16f * density
            }
            elevation = 12f * density
            clipToOutline = true
            // Without this, taps on empty parts of the card would fall through to the scrim below
            // it and dismiss the popup.
            isClickable = true
        }
        cardView.addView(createContent(cardView))
        container.addView(cardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        card = cardView

        // Width and height are zero until the first layout. INVISIBLE keeps the card measured but
        // hidden, and the posted place runs after that layout.
        cardView.visibility = View.INVISIBLE
        cardView.post { place(cardView) }
        scrimView.animate().alpha(SCRIM_ALPHA).setDuration(DURATION).setInterpolator(INTERPOLATOR).start()

        (context as? ComponentActivity)?.let { activity ->
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = dismiss()
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
    }

    /** Places the card next to the anchor, inside the container, and grows it out of the anchor. */
    private fun place(cardView: View) {
        val anchorRect = Rect()
        val containerRect = Rect()
        anchor.getGlobalVisibleRect(anchorRect)
        container.getGlobalVisibleRect(containerRect)
        // Both rects are in screen coordinates, so subtracting the container's origin gives the
        // anchor in the container's own coordinates.
        anchorRect.offset(-containerRect.left, -containerRect.top)
        val margin = 16f * density
        val maxX = container.width - cardView.width - margin
        val maxY = container.height - cardView.height - margin
        // Lines up the right edges and keeps the card a margin inside the container. maxOf keeps
        // the range valid when the card is too wide, since coerceIn throws if min exceeds max.
        // With density 2, a container of 1080, a card of 600 and an anchor right edge of 1050, x =
        // 450 is clamped to 448.
        cardView.x = (anchorRect.right - cardView.width.toFloat()).coerceIn(margin, maxOf(margin, maxX))
        cardView.y = anchorRect.top.toFloat().coerceIn(margin, maxOf(margin, maxY))
        // Puts the pivot at the anchor's centre, kept inside the card, so the scale from 0.6 to 1
        // seems to grow out of the anchor.
        cardView.pivotX = (anchorRect.centerX() - cardView.x).coerceIn(0f, cardView.width.toFloat())
        cardView.pivotY = (anchorRect.centerY() - cardView.y).coerceIn(0f, cardView.height.toFloat())
        cardView.scaleX = 0.6f
        cardView.scaleY = 0.6f
        cardView.alpha = 0f
        cardView.visibility = View.VISIBLE
        cardView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION).setInterpolator(INTERPOLATOR).start()
    }

    open fun dismiss() {
        if (!isShowing || dismissing) return
        dismissing = true
        // Removed first so that a further back press goes to the activity during the exit
        // animation.
        backCallback?.remove()
        backCallback = null
        scrim?.animate()?.alpha(0f)?.setDuration(DURATION)?.setInterpolator(INTERPOLATOR)?.start()
        val cardView = card
        if (cardView == null) {
            finish()
            return
        }
        cardView.animate().scaleX(0.6f).scaleY(0.6f).alpha(0f).setDuration(DURATION)
                .setInterpolator(INTERPOLATOR).withEndAction { finish() }.start()
    }

    // Clears every field so show can run again, then calls onDismiss, which sees isShowing already
    // false.
    private fun finish() {
        scrim?.let { container.removeView(it) }
        card?.let { container.removeView(it) }
        scrim = null
        card = null
        isShowing = false
        dismissing = false
        onDismiss()
    }

    companion object {
        /** The emphasized curve shared by the app's popups and dialogs. */
        @JvmField
        val INTERPOLATOR: TimeInterpolator = PathInterpolator(0.2f, 0f, 0f, 1f)

        private const val DURATION = 250L
        private const val SCRIM_ALPHA = 0.4f
    }
}
