/*
 * Shows a view-binding dialog over a container view, with a copy of a source image flying from its
 * on-screen place into a chosen image view inside the dialog and back again when the dialog
 * closes. show() inflates the binding and builds a scrim and a root frame holding the dialog
 * content and the flying image, all added to the container. Once the content is laid out, one
 * AnimatorSet moves the image and fades in the scrim and dialog. dismiss() cancels that set, plays
 * the reverse from wherever the views are, and then cleanup() removes the views and resets the
 * flags. The isShowing and isDismissing flags keep each show and dismiss pass from running twice.
 */
package app.simple.felicity.decorations.popups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * A generic lightweight shared image dialog that animates from a source [ImageView]
 * to a target [ImageView] in the dynamically inflated dialog layout.
 * It does not use [androidx.fragment.app.DialogFragment], [android.app.Dialog], or [android.window.TransitionInfo].
 */
class SimpleSharedImageDialog<VB : ViewBinding>(
        private val container: ViewGroup,
        private val sourceImageView: ImageView,
        private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
        private val targetImageViewProvider: (VB) -> ImageView,
        private val dialogWidthRatio: Float,
        private val onDialogInflated: (VB, dismiss: () -> Unit, expand: () -> Unit) -> Unit,
        private val onDismiss: () -> Unit,
        private val onDismissStart: (() -> Unit)? = null,
        private val viewCreatedCallback: ((VB) -> Unit)? = null
) {
    /**
     * These are assigned only in show(). dismiss() returns early while isShowing is false, so it
     * never reads them before they are set.
     */
    private lateinit var binding: VB
    private lateinit var scrimView: View
    private lateinit var contentContainer: FrameLayout
    private lateinit var dialogContainer: FrameLayout
    private lateinit var targetImageView: ImageView
    private lateinit var animatingImageView: ImageView

    private var backCallback: OnBackPressedCallback? = null
    /**
     * Stays true from show() until cleanup() finishes, so a second show() during a dismiss
     * animation is ignored.
     */
    private var isShowing = false
    private var isDismissing = false

    /**
     * All three rects are reused between show and dismiss. sourceRect and targetRect are stored in
     * the container's coordinate space, after subtracting the containerRect origin.
     */
    private val sourceRect = Rect()
    private val targetRect = Rect()
    private val containerRect = Rect()

    private var sourceScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    private var targetScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    /**
     * This holds the last scrim colour reached by the show animation, so dismiss can fade out from
     * that exact shade even if show was cut short.
     */
    private var currentScrimColor: Int = 0

    /**
     * Non-null only while the show animation runs, so dismiss can cancel it.
     */
    private var showAnimatorSet: AnimatorSet? = null

    private companion object {
        /**
         * The four numbers are the two cubic Bézier control points of the easing curve. The first
         * curve drives geometry and the second drives fades and scales.
         */
        val EMPHASIZED_INTERPOLATOR = PathInterpolator(0.2f, 0f, 0f, 1f)
        val DECELERATE_CUBIC = PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f)
    }

    /**
     * Fills rect with the source image's bounds in window coordinates, using its top-left position
     * plus its current width and height.
     */
    private fun captureSourceRect(rect: Rect) {
        val location = IntArray(2)
        sourceImageView.getLocationInWindow(location)
        rect.set(
                location[0],
                location[1],
                location[0] + sourceImageView.width,
                location[1] + sourceImageView.height
        )
    }

    /**
     * The order matters here. The binding must be inflated before the target view is looked up.
     * All views must be added before the layout listener can fire. Callbacks run after the views
     * are in place.
     */
    fun show() {
        if (isShowing) return
        isShowing = true

        // Reset pressed states
        val event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        (sourceImageView.parent as? ViewGroup)?.dispatchTouchEvent(event)
        // The same cancel event goes to both the source's parent and the container, so neither
        // keeps a pressed highlight under the dialog.
        container.dispatchTouchEvent(event)
        event.recycle()

        // 1. Inflate the generic dialog layout
        val inflater = LayoutInflater.from(container.context)
        // The binding is inflated with no parent and is not attached. It is added to
        // contentContainer by hand below.
        binding = inflateBinding(inflater, null, false)

        // 2. Find the target image view
        targetImageView = targetImageViewProvider(binding)

        // This is the container's visible origin. Every rect in this class is shifted by it.
        container.getGlobalVisibleRect(containerRect)
        captureSourceRect(sourceRect)
        // Window coordinates are shifted into the container's space, because the flying view is
        // placed by margins inside dialogContainer, which fills the container. For example, a
        // source at (120, 600) in the window inside a container whose visible top-left is (0, 200) gets
        // margins of 120 and 400.
        sourceRect.offset(-containerRect.left, -containerRect.top)

        // 3. Setup Scrim View (behind everything, intercepts touches)
        scrimView = View(container.context).apply {
            // The scrim fills the container and is added first, so it sits under dialogContainer.
            layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            // Being clickable lets the scrim consume touches meant for views underneath, and
            // tapping it dismisses the dialog.
            isClickable = true
            isFocusable = true
            setOnClickListener {
                dismiss()
            }
        }

        // 4. Set up the animating ImageView (the flying shared element)
        sourceScaleType = sourceImageView.scaleType
        // The flying image starts with the source's size and margins and uses the same drawable
        // and scale settings, so at first it covers the hidden source exactly.
        animatingImageView = ImageView(container.context).apply {
            layoutParams = FrameLayout.LayoutParams(sourceRect.width(), sourceRect.height()).apply {
                leftMargin = sourceRect.left
                topMargin = sourceRect.top
            }
            scaleType = sourceScaleType
            adjustViewBounds = sourceImageView.adjustViewBounds
            cropToPadding = sourceImageView.cropToPadding
            setImageDrawable(sourceImageView.drawable)
        }

        // 5. Set up the Content Container (hidden, holds the inflated dialog content under the floating image view)
        val dialogWidth = (container.width * dialogWidthRatio).toInt()
        // The content is measured at the exact dialog width with unbounded height. For example, a
        // 1080 px container with a ratio of 0.9 gives a width of 972.
        binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
        )

        contentContainer = FrameLayout(container.context).apply {
            // Gravity.CENTER keeps the content centred in dialogContainer, which fills the
            // container, and its height wraps the measured binding.
            layoutParams = FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            alpha = 0f // Fade in later
            isClickable = true
            isFocusable = true
            addView(binding.root)
        }

        // 6. Main floating root container that holds both contentContainer and animationImageView
        dialogContainer = FrameLayout(container.context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Turning clipping off lets the flying image and the scaled content draw outside their
            // own bounds without being cut.
            clipChildren = false
            clipToPadding = false
            addView(contentContainer)

            // Flying shared image view is added over the content container!
            addView(animatingImageView)
        }

        // 7. Add to parent container and hide the source image view
        container.addView(scrimView)
        container.addView(dialogContainer)
        // The source is hidden once the flying copy is on screen, so only one image is visible.
        // cleanup() restores its alpha.
        sourceImageView.alpha = 0f

        // Wait for the content container layout to settle, then place the animation
        val animateIntoPlace = {
            targetImageView.getGlobalVisibleRect(targetRect)
            targetRect.offset(-containerRect.left, -containerRect.top)

            // Hide the target image view in the real dialog layout, so we only see our beautiful floating one!
            targetImageView.alpha = 0f

            val blackScrimTransparent = Color.TRANSPARENT
            val blackScrimFull = Color.parseColor("#66000000") // 40% black dim

            AnimatorSet().apply {
                // This lambda runs only after contentContainer has been laid out, because the
                // target image's rect is only correct then.
                val animators = mutableListOf<Animator>()

                // The target's own scale type is read first and then set again after the drawable
                // swap. The flying image takes it over, so it crops like the target by the time it
                // lands.
                targetScaleType = targetImageView.scaleType
                targetImageView.setImageDrawable(sourceImageView.drawable)
                targetImageView.scaleType = targetScaleType
                animatingImageView.scaleType = targetScaleType
                animatingImageView.adjustViewBounds = targetImageView.adjustViewBounds
                animatingImageView.cropToPadding = targetImageView.cropToPadding
                // Start the dialog shrunk and invisible, so it can pop in
                binding.root.scaleX = 0.9f
                binding.root.scaleY = 0.8f
                binding.root.alpha = 0f

                // Scrim Transparent to Dim
                animators.add(ValueAnimator.ofArgb(blackScrimTransparent, blackScrimFull).apply {
                    // The scrim runs 480 ms, as long as the staggered content fade (80 ms delay
                    // plus 400 ms), so both finish together.
                    duration = 480
                    interpolator = DECELERATE_CUBIC
                    addUpdateListener { anim ->
                        currentScrimColor = anim.animatedValue as Int
                        scrimView.setBackgroundColor(currentScrimColor)
                    }
                })

                // Floating ImageView position and size, with emphasized easing
                val layoutParams = animatingImageView.layoutParams as FrameLayout.LayoutParams

                animators.add(ValueAnimator.ofInt(sourceRect.left, targetRect.left).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.leftMargin = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(sourceRect.top, targetRect.top).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.topMargin = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(sourceRect.width(), targetRect.width()).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.width = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(sourceRect.height(), targetRect.height()).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.height = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                // Dialog fade-in and scale pop
                animators.add(ObjectAnimator.ofFloat(contentContainer, View.ALPHA, 0f, 1f).apply {
                    duration = 400
                    // The 80 ms delay lets the image lead slightly before the content frame
                    // becomes visible.
                    startDelay = 80 // Staggered
                    interpolator = DECELERATE_CUBIC
                })

                animators.add(ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f).apply {
                    duration = 400
                    interpolator = DECELERATE_CUBIC
                })

                animators.add(ObjectAnimator.ofFloat(binding.root, View.SCALE_X, 0.9f, 1f).apply {
                    duration = 400
                    interpolator = DECELERATE_CUBIC
                })
                animators.add(ObjectAnimator.ofFloat(binding.root, View.SCALE_Y, 0.8f, 1f).apply {
                    duration = 400
                    interpolator = DECELERATE_CUBIC
                })

                // All animators start together, so the set ends when the longest one ends, at 480
                // ms.
                playTogether(animators)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the field when the set ends stops dismiss from cancelling a set
                        // that has already finished.
                        showAnimatorSet = null
                    }
                })
                start()
                // The field is set after start(), while the set is still running, so dismiss can
                // find and cancel it.
                showAnimatorSet = this
            }
        }

        contentContainer.apply {
            // contentContainer was only just added, so it has normally not been laid out yet and
            // the listener path is the usual one. The direct call covers a view that is already
            // settled.
            if (isLaidOut && !isLayoutRequested) {
                animateIntoPlace()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so the animation starts only once
                        // even if more layout passes follow.
                        v.removeOnLayoutChangeListener(this)
                        animateIntoPlace()
                    }
                })
            }
        }

        // 8. Invoke external callbacks to setup binding listeners
        onDialogInflated.invoke(
                binding,
                { dismiss() },
                { } // default no-op for expand
        )
        viewCreatedCallback?.invoke(binding)

        // 9. Register back button interception
        val activity = container.context as? AppCompatActivity
        // Back interception is only registered when the container's context is an
        // AppCompatActivity. With any other context, back presses are not caught.
        if (activity != null) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            }
            // This callback is enabled and added last, so the dispatcher tries it before earlier
            // ones while the dialog is open. dismiss() removes it.
            activity.onBackPressedDispatcher.addCallback(backCallback!!)
        }
    }

    /**
     * Runs at most once per show. It returns while a dismiss is already running or when nothing is
     * showing. State is reset only in cleanup() after the exit animation ends.
     */
    fun dismiss() {
        if (isDismissing || !isShowing) return
        isDismissing = true

        backCallback?.remove()
        backCallback = null

        // onDismissStart fires right away, before any animation. onDismiss waits until cleanup().
        onDismissStart?.invoke()

        // Stop any in-progress show animation
        showAnimatorSet?.cancel()
        showAnimatorSet = null

        // Recalculate current target layer location
        targetImageView.getGlobalVisibleRect(targetRect)
        targetRect.offset(-containerRect.left, -containerRect.top)

        // Save current size and margins of the animating image view
        val layoutParams = animatingImageView.layoutParams as FrameLayout.LayoutParams
        // These values come from the shared LayoutParams, which the show animators have been
        // changing. They mark where the image is now.
        val currentLeft = layoutParams.leftMargin
        val currentTop = layoutParams.topMargin
        val currentWidth = layoutParams.width
        val currentHeight = layoutParams.height

        // Revert scale types, drawables, and visibility so we have our original drawable visible as the flying shared element
        animatingImageView.setImageDrawable(sourceImageView.drawable)
        animatingImageView.scaleType = sourceScaleType
        animatingImageView.adjustViewBounds = sourceImageView.adjustViewBounds
        animatingImageView.cropToPadding = sourceImageView.cropToPadding
        animatingImageView.alpha = 1f

        // Hide the target image view
        targetImageView.alpha = 0f

        // If dismiss runs before any scrim frame, this value is 0, so the scrim fades from
        // transparent to transparent.
        val blackScrimFull = currentScrimColor
        val blackScrimTransparent = Color.TRANSPARENT

        AnimatorSet().apply {
            val animators = mutableListOf<Animator>()

            // Scrim Full to Transparent
            animators.add(ValueAnimator.ofArgb(blackScrimFull, blackScrimTransparent).apply {
                duration = 400
                interpolator = DECELERATE_CUBIC
                addUpdateListener { anim ->
                    scrimView.setBackgroundColor(anim.animatedValue as Int)
                }
            })

            // Background & Dialog fade-out
            animators.add(ObjectAnimator.ofFloat(contentContainer, View.ALPHA, contentContainer.alpha, 0f).apply {
                duration = 280
                interpolator = DECELERATE_CUBIC
            })

            animators.add(ObjectAnimator.ofFloat(binding.root, View.ALPHA, binding.root.alpha, 0f).apply {
                duration = 280
                interpolator = DECELERATE_CUBIC
            })

            // Scale the dialog back down
            animators.add(ObjectAnimator.ofFloat(binding.root, View.SCALE_X, binding.root.scaleX, 0.9f).apply {
                duration = 280
                interpolator = DECELERATE_CUBIC
            })

            animators.add(ObjectAnimator.ofFloat(binding.root, View.SCALE_Y, binding.root.scaleY, 0.8f).apply {
                duration = 280
                interpolator = DECELERATE_CUBIC
            })

            // Source is still visible inside the container on screen
            val sourceVisible = sourceImageView.isAttachedToWindow && sourceImageView.parent != null && run {
                val sourceVisibleRect = Rect()
                val containerVisibleRect = Rect()
                sourceImageView.getGlobalVisibleRect(sourceVisibleRect) &&
                        container.getGlobalVisibleRect(containerVisibleRect) &&
                        Rect.intersects(sourceVisibleRect, containerVisibleRect)
            }

            // Floating ImageView shrinks back to the source position with emphasized easing
            if (sourceVisible) {
                // The source rect is captured again, because the source may have scrolled while
                // the dialog was open.
                captureSourceRect(sourceRect)
                sourceRect.offset(-containerRect.left, -containerRect.top)

                animators.add(ValueAnimator.ofInt(currentLeft, sourceRect.left).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.leftMargin = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(currentTop, sourceRect.top).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.topMargin = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(currentWidth, sourceRect.width()).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.width = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })

                animators.add(ValueAnimator.ofInt(currentHeight, sourceRect.height()).apply {
                    duration = 400
                    interpolator = EMPHASIZED_INTERPOLATOR
                    addUpdateListener { anim ->
                        layoutParams.height = anim.animatedValue as Int
                        animatingImageView.layoutParams = layoutParams
                    }
                })
            } else {
                // If the source view is detached or off-screen, just fade out the image view in place
                animators.add(ObjectAnimator.ofFloat(animatingImageView, View.ALPHA, 1f, 0f).apply {
                    duration = 400
                    interpolator = DECELERATE_CUBIC
                })
            }

            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cleanup() runs when the set ends, which is after the longest animator, at
                    // 400 ms.
                    cleanup()
                }
            })
            start()
        }
    }

    /**
     * Undoes everything show() added. The source becomes visible again, both views are removed,
     * and the client is told the dialog has closed.
     */
    private fun cleanup() {
        sourceImageView.alpha = 1f
        currentScrimColor = 0
        container.removeView(dialogContainer)
        container.removeView(scrimView)
        onDismiss.invoke()
        // The flags are reset last, after onDismiss has run, so a show() called inside onDismiss
        // still returns early.
        isDismissing = false
        isShowing = false
    }
}
