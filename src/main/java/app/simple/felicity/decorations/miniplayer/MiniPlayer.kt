/*
 * Draws the whole card on one canvas rather than through child views: background, ripple, one or
 * two song pages offset by swipeDx, the play / pause glyph and the progress bar. Touches go to a
 * GestureDetector, which turns taps into callbacks and horizontal drags into swipeDx. On release,
 * finishSwipe picks the page and settleSwipe animates the offset back to 0. Showing and hiding
 * move translationY, driven by the attached list listeners unless manual control is set. Colour,
 * elevation, translation and swipe changes run on ValueAnimators, and the stored ones are
 * cancelled on detach.
 */
package app.simple.felicity.decorations.miniplayer

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * The mini player: a card at the bottom of the screen with the current song's art, title and
 * artist, a play / pause button and a thin progress bar. Swiping the card sideways moves to the
 * previous or next song, a tap opens the player, a long press reports a long click. It slides
 * out of sight while an attached list scrolls down and back in when it scrolls up. In flat mode
 * it spans the full width without rounded corners.
 */
class MiniPlayer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    private val density = resources.displayMetrics.density

    /**
     * Receives taps, long presses, page changes and art requests; with none set, those events do
     * nothing.
     */
    var callbacks: MiniPlayerCallbacks? = null

    // Colours, animated through MiniPlayerAnimatorListener / MiniPlayerBlendAnimatorListener.
    var cardColor = 0xFFFFFFFF.toInt()
    var titleColor = 0xFF222222.toInt()
    var artistColor = 0xFF777777.toInt()
    var iconColor = 0xFF222222.toInt()
    var progressAccentColor = 0xFF2980B9.toInt()
    /**
     * Recomputed from progressAccentColor by refreshPaintShadowColor.
     */
    var paintShadowColor = 0x552980B9

    /**
     * Opacity of the current page during a swipe. It is 1 at rest and falls toward 0 as swipeDx
     * nears the view width, and the neighbour page is drawn with the remainder.
     */
    var edgeFadeAlpha = 1f
    /**
     * Scale the alpha of the bar and of its thumb in onDraw; the thumb is drawn only when its
     * value is above 0.
     */
    var progressBarAlpha = 1f
    var seekThumbAlpha = 0f
    /**
     * 0 gives the full 16 dp corner radius and 1 gives square corners; isFlatMode sets one end or
     * the other.
     */
    var seekFlatFraction = 0f

    val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = cardColor }
    val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 15f * density
        isFakeBoldText = true
        color = titleColor
    }
    val artistPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 13f * density
        color = artistColor
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val artPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x22888888 }
    val playPauseDrawer = PlayPauseDrawer(this)

    // Shadow: either the view's elevation or a shadow layer drawn by bgPaint.
    var usePaintShadow = false
    /**
     * Radius and y offset of the bgPaint shadow layer, used only while usePaintShadow is set.
     */
    var paintShadowRadiusPx = 12f * density
    var paintShadowDyPx = 4f * density

    // Placement.
    var isFlatMode = false
        set(value) {
            field = value
            seekFlatFraction = if (value) 1f else 0f
            // Asks for insets again so the listener in init recomputes the margins for the new
            // mode.
            ViewCompat.requestApplyInsets(this)
            invalidate()
        }
    /**
     * Bottom navigation bar inset from the last insets pass; hiddenTranslation adds it so a hidden
     * card clears the bar.
     */
    var navBarInsetPx = 0
    var baseSideMarginPx = (12 * density).toInt()

    // State of the automatic show / hide.
    var isExpanded = true
        private set
    /**
     * While set, both the recycler listener and the scroll-view listener leave showing and hiding
     * alone.
     */
    var isManuallyControlled = false
    /**
     * Set by setManualControl; in this class it is cleared only when the attached RecyclerView
     * reports idle, so a fling in progress cannot undo a manual change.
     */
    var suppressAutoFromRecyclerUntilIdle = false
    /**
     * Set once a horizontal drag starts in onScroll.
     */
    var hadImmersiveDrag = false
    /**
     * Last NestedScrollView offset, compared with the next one to find the scroll direction.
     */
    var lastScrollY = 0
    /**
     * Scroll distance per event, 10 dp, that must be exceeded before showing or hiding starts.
     */
    var threshold = (10 * density).toInt()
    /**
     * Main-thread handler; a pending resetManualRunnable is removed from it on detach.
     */
    val resetManualHandler = Handler(Looper.getMainLooper())
    val resetManualRunnable: Runnable = MiniPlayerRunnable(this, 1)

    private var items: List<MiniPlayerItem> = emptyList()
    /**
     * Art per page position. A key holding null means the art is loading or absent, so loadArt
     * asks only once per position; the map is cleared for each new item list.
     */
    private val arts = HashMap<Int, Bitmap?>()
    var currentPage = 0
        private set
    private var isTransparent = false
    private var positionMs = 0L
    private var durationMs = 0L

    /**
     * Horizontal offset of the current page in pixels: negative while dragging toward the next
     * song, positive toward the previous one.
     */
    private var swipeDx = 0f
    private var swipeAnimator: ValueAnimator? = null
    private var translationAnimator: ValueAnimator? = null
    private var elevationAnimator: ValueAnimator? = null
    private var colorAnimator: ValueAnimator? = null
    /**
     * Saved translation waiting for layout after a restore; NaN when none is pending.
     */
    private var pendingTy = Float.NaN

    /**
     * Pressed-state ripple with no mask or content; onDraw draws it clipped to the card.
     */
    private val ripple = RippleDrawable(ColorStateList.valueOf(0x22000000), null, null).apply {
        callback = MiniPlayerFullRippleCallback(0, this@MiniPlayer)
    }

    private val card = RectF()
    private val artRect = RectF()
    private val matrix = Matrix()

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // GestureDetector reports the taps and scrolls that follow only when this returns true. A
        // running settle is stopped so the drag starts from where the page currently is.
        override fun onDown(e: MotionEvent): Boolean {
            swipeAnimator?.cancel()
            ripple.setHotspot(e.x, e.y)
            ripple.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            releaseAllRipples()
            // The play area is a square at the right edge, as wide as the view is tall. A tap
            // there toggles playback, and a tap elsewhere opens the current item.
            if (e.x >= playAreaLeft()) {
                callbacks?.onPlayPauseClick()
            } else if (items.isNotEmpty()) {
                callbacks?.onItemClick(currentPage)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            releaseAllRipples()
            if (items.isNotEmpty()) {
                performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
                callbacks?.onItemLongClick(currentPage)
            }
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // With fewer than two songs there is nothing to swipe to, so the drag is not consumed.
            if (items.size < 2) return false
            releaseAllRipples()
            hadImmersiveDrag = true
            parent?.requestDisallowInterceptTouchEvent(true)
            // distanceX is the last move reversed, so subtracting it adds the finger's motion.
            swipeDx -= distanceX
            // Resistance at the ends of the list.
            if ((currentPage == 0 && swipeDx > 0) || (currentPage == items.lastIndex && swipeDx < 0)) {
                // At the first or last song the drag is capped at a sixth of the width, for
                // example 180 px on a 1080 px card, which is short of the quarter finishSwipe
                // needs to change page.
                swipeDx = swipeDx.coerceIn(-width / 6f, width / 6f)
            }
            // Halfway across the card the current page's alpha is 0.5.
            edgeFadeAlpha = 1f - (abs(swipeDx) / width).coerceIn(0f, 1f)
            invalidate()
            return true
        }
    })

    init {
        isClickable = true
        isFocusable = true
        elevation = 8f * density
        // Margins are recomputed on every insets pass. Side and bottom margins get the bar insets
        // added, while the top margin stays baseSideMarginPx; flat mode drops the base margin on
        // the sides and bottom.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            navBarInsetPx = bars.bottom
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                val m = if (isFlatMode) 0 else baseSideMarginPx
                lp.leftMargin = m + bars.left
                lp.topMargin = baseSideMarginPx
                lp.rightMargin = m + bars.right
                lp.bottomMargin = m + bars.bottom
                view.layoutParams = lp
            }
            // Returned unchanged, so other views still receive the insets.
            insets
        }
    }

    // ---------------------------------------------------------------- content

    fun setItems(items: List<MiniPlayerItem>, currentPage: Int) {
        this.items = items
        // A new list drops all cached art, and the page is clamped, so an empty list gives page 0.
        arts.clear()
        this.currentPage = currentPage.coerceIn(0, maxOf(0, items.lastIndex))
        swipeDx = 0f
        loadArt(this.currentPage)
        invalidate()
    }

    /**
     * Out-of-range positions and the current page are ignored. When animated, the new page starts
     * a third of the width away and settles in; moving forward on a 900 px card starts swipeDx at
     * 300.
     */
    fun setCurrentPage(position: Int, animate: Boolean) {
        if (position !in items.indices || position == currentPage) return
        val direction = if (position > currentPage) 1 else -1
        currentPage = position
        loadArt(position)
        if (animate && width > 0) {
            swipeDx = direction * width / 3f
            settleSwipe()
        } else {
            swipeDx = 0f
            invalidate()
        }
    }

    fun setPlaying(playing: Boolean, animate: Boolean) {
        playPauseDrawer.setPlaying(playing, animate)
    }

    fun setProgress(positionMs: Long, durationMs: Long) {
        this.positionMs = positionMs
        this.durationMs = durationMs
        invalidate()
    }

    private fun loadArt(position: Int) {
        if (position !in items.indices || arts.containsKey(position)) return
        // Storing null first marks the position as requested, so repeated calls while loading do
        // not ask again.
        arts[position] = null
        // Captures the list reference, so art arriving after setItems replaced the list is
        // dropped; by then its position may belong to a different song.
        val token = items
        callbacks?.onLoadArt(position, items[position].embeddedArt) { art ->
            if (items === token) {
                arts[position] = art as? Bitmap
                invalidate()
            }
        }
    }

    // ---------------------------------------------------------------- colours

    fun setColors(card: Int, title: Int, artist: Int, icon: Int, accent: Int, animate: Boolean) {
        colorAnimator?.cancel()
        // Stored even while transparent, so leaving transparency shows the latest card colour.
        opaqueCardColor = card
        if (!animate) {
            // While transparent the card stays clear, and only the stored opaque colour changes.
            cardColor = if (isTransparent) 0 else card
            bgPaint.color = cardColor
            titleColor = title
            titlePaint.color = title
            artistColor = artist
            artistPaint.color = artist
            iconColor = icon
            playPauseDrawer.color = icon
            progressAccentColor = accent
            refreshPaintShadowColor()
            invalidate()
            return
        }
        // Title, artist and icon colours blend from their current values in one animator. The
        // accent runs in a second animator, and the card in a third that is skipped while
        // transparent.
        colorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(MiniPlayerBlendAnimatorListener(this@MiniPlayer, titleColor, title, artistColor, artist, iconColor, icon, 0))
            start()
        }
        ValueAnimator.ofObject(ArgbEvaluator(), progressAccentColor, accent).apply {
            duration = 300L
            addUpdateListener(MiniPlayerAnimatorListener(this@MiniPlayer, 0))
            start()
        }
        if (!isTransparent) animateCardColor(card)
    }

    /**
     * Card colour to return to when transparency ends.
     */
    private var opaqueCardColor = cardColor

    /** Makes the card see-through (over full-screen art) or opaque again. */
    fun setTransparent(transparent: Boolean, animate: Boolean) {
        if (transparent == isTransparent) return
        // Remembers the card colour shown now so it can be restored later.
        if (transparent) opaqueCardColor = cardColor
        isTransparent = transparent
        val target = if (transparent) 0 else opaqueCardColor
        if (animate) animateCardColor(target) else {
            cardColor = target
            bgPaint.color = target
            invalidate()
        }
        // Transparent mode drops elevation to 0, over 220 ms when animated; opaque mode brings
        // back 8 dp.
        animateElevation(if (transparent) 0f else 8f * density, 220, animate)
    }

    private fun animateCardColor(target: Int) {
        ValueAnimator.ofObject(ArgbEvaluator(), cardColor, target).apply {
            duration = 300L
            addUpdateListener(MiniPlayerAnimatorListener(this@MiniPlayer, 3))
            start()
        }
    }

    fun refreshPaintShadowColor() {
        // Keeps the accent's RGB and replaces its alpha with 0x55, so the shadow takes the accent
        // hue at a fixed partial opacity.
        paintShadowColor = (progressAccentColor and 0x00FFFFFF) or 0x55000000
        // The shadow layer is set only in paint-shadow mode; otherwise the colour is just stored.
        if (usePaintShadow) {
            bgPaint.setShadowLayer(paintShadowRadiusPx, 0f, paintShadowDyPx, paintShadowColor)
        }
    }

    fun animateElevation(target: Float, duration: Int, animate: Boolean) {
        elevationAnimator?.cancel()
        if (!animate) {
            elevation = target
            return
        }
        elevationAnimator = ValueAnimator.ofFloat(elevation, target).apply {
            this.duration = duration.toLong()
            addUpdateListener(MiniPlayerAnimatorListener(this@MiniPlayer, 7))
            start()
        }
    }

    fun releaseAllRipples() {
        // An empty state set takes the ripple out of its pressed state.
        ripple.state = intArrayOf()
    }

    // ---------------------------------------------------------------- show / hide

    private fun hiddenTranslation(): Float {
        // Distance that moves the card fully off the bottom: its height plus its bottom margin
        // plus the nav bar inset, for example 64 + 12 + 48 = 124 px.
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        return (height + (lp?.bottomMargin ?: 0) + navBarInsetPx).toFloat()
    }

    fun show(animated: Boolean) {
        isExpanded = true
        // Before the first layout the height is 0 and the hidden offset is not known yet, so a
        // layout change listener is added and nothing moves.
        if (height == 0) {
            addOnLayoutChangeListener(MiniPlayerShowLayoutListener(this, 0))
            return
        }
        visibility = VISIBLE
        animateTranslation(0f, animated)
    }

    /** Called once the first layout gave the view its size. */
    fun showAfterLayout() {
        // Starts from the hidden offset so the card slides up into view.
        visibility = VISIBLE
        translationY = hiddenTranslation()
        animateTranslation(0f, true)
    }

    fun hide(animated: Boolean) {
        isExpanded = false
        if (height == 0) {
            addOnLayoutChangeListener(MiniPlayerHideLayoutListener(this, animated))
            return
        }
        animateTranslation(hiddenTranslation(), animated)
    }

    fun collapse() = hide(true)

    fun expand() = show(true)

    fun applyPendingTy() {
        if (!pendingTy.isNaN()) {
            // Uses isExpanded rather than the saved value, so a hidden card gets a hidden offset
            // computed from its current size.
            translationY = if (isExpanded) 0f else hiddenTranslation()
            pendingTy = Float.NaN
        }
    }

    private fun animateTranslation(target: Float, animated: Boolean) {
        // Cancelling first keeps a show and a hide from running at the same time.
        translationAnimator?.cancel()
        if (!animated) {
            translationY = target
            return
        }
        translationAnimator = ValueAnimator.ofFloat(translationY, target).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener(MiniPlayerAnimatorListener(this@MiniPlayer, 6))
            start()
        }
    }

    /** Lets the player hold back a moment after the user showed or hid it by hand. */
    fun setManualControl() {
        // Both flags stop the automatic listeners. The recycler suppression stays set until that
        // list reports idle.
        isManuallyControlled = true
        suppressAutoFromRecyclerUntilIdle = true
        MiniPlayerDeferredAction(this, 0).invoke()
    }

    // ---------------------------------------------------------------- attached lists

    private val recyclerListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy is the change since the last callback, so the threshold applies per event. With
            // 10 dp at density 3 (30 px), a scroll of 31 px down hides the card and 30 px does
            // not.
            if (isManuallyControlled || suppressAutoFromRecyclerUntilIdle) return
            if (dy > threshold && isExpanded) collapse() else if (dy < -threshold && !isExpanded) expand()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Once the list comes to rest, scrolling may show and hide the card again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) suppressAutoFromRecyclerUntilIdle = false
        }
    }

    /**
     * Unlike the recycler listener, this one ignores the idle suppression and calls expand on any
     * upward move past the threshold.
     */
    private val scrollViewListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
        if (!isManuallyControlled && abs(scrollY - lastScrollY) > threshold) {
            if (scrollY > lastScrollY) {
                if (isExpanded) collapse()
            } else {
                expand()
            }
        }
        // Updated on every call, so small steps never add up to reach the threshold.
        lastScrollY = v.scrollY
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Removing first means that attaching twice does not register the listener twice.
        recyclerView.removeOnScrollListener(recyclerListener)
        recyclerView.addOnScrollListener(recyclerListener)
    }

    fun detachFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(recyclerListener)
    }

    fun attachToScrollView(scrollView: NestedScrollView) {
        lastScrollY = scrollView.scrollY
        // A NestedScrollView holds one such listener, so this replaces any listener set before.
        scrollView.setOnScrollChangeListener(scrollViewListener)
    }

    fun detachFromScrollView(scrollView: NestedScrollView) {
        // The cast selects the NestedScrollView overload of setOnScrollChangeListener for the null
        // argument.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    // ---------------------------------------------------------------- drawing

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 64 dp of content plus vertical padding; the width takes whatever the parent offers.
        val wanted = (64 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    /**
     * Left edge of the play square: the right edge minus right padding, minus the full view
     * height.
     */
    private fun playAreaLeft() = width - paddingRight - height.toFloat()

    override fun onDraw(canvas: Canvas) {
        // A seekFlatFraction of 0.5, for example, gives 8 dp corners.
        val radius = (1f - seekFlatFraction) * 16f * density
        card.set(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        bgPaint.color = cardColor
        canvas.drawRoundRect(card, radius, radius, bgPaint)

        canvas.save()
        // Clipping keeps the ripple, the sliding pages and the progress bar inside the card.
        canvas.clipRect(card)
        ripple.setBounds(card.left.toInt(), card.top.toInt(), card.right.toInt(), card.bottom.toInt())
        ripple.draw(canvas)

        val inset = 8f * density
        // The art is a square set 8 dp inside the card's top, bottom and left edges. The text
        // starts 8 dp to the right of the art and stops 8 dp before the play area.
        val artSize = card.height() - inset * 2
        val textLeft = card.left + inset * 2 + artSize
        val textRight = playAreaLeft() - inset
        val textWidth = textRight - textLeft

        drawPage(canvas, currentPage, swipeDx, artSize, inset, textLeft, textWidth, edgeFadeAlpha)
        if (swipeDx != 0f) {
            // The neighbour is on the side the page moves away from, so dragging left (negative)
            // reveals the next song.
            val neighbour = if (swipeDx < 0) currentPage + 1 else currentPage - 1
            if (neighbour in items.indices) {
                // The neighbour sits one width away; with swipeDx at -300 on a 900 px card, it is
                // drawn at +600.
                val offset = if (swipeDx < 0) swipeDx + width else swipeDx - width
                drawPage(canvas, neighbour, offset, artSize, inset, textLeft, textWidth, 1f - edgeFadeAlpha)
            }
        }

        // Drawn centred in the play square.
        playPauseDrawer.draw(canvas, card.right - card.height() / 2f, card.centerY(), card.height() * 0.18f)

        if (durationMs > 0 && progressBarAlpha > 0f) {
            // Clamped so a position past the duration fills the bar instead of overrunning it;
            // with a duration of 0 no bar is drawn.
            val fraction = (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            val barHeight = 2.5f * density
            // Both ends are pulled in by half the corner radius so the bar stays clear of the
            // rounded corners.
            val left = card.left + radius * 0.5f
            val right = card.right - radius * 0.5f
            val x = left + (right - left) * fraction
            progressPaint.color = progressAccentColor
            progressPaint.alpha = (255 * progressBarAlpha).toInt()
            canvas.drawRect(left, card.bottom - barHeight, x, card.bottom, progressPaint)
            if (seekThumbAlpha > 0f) {
                progressPaint.alpha = (255 * seekThumbAlpha).toInt()
                canvas.drawCircle(x, card.bottom - barHeight / 2f, barHeight * 1.5f, progressPaint)
            }
        }
        canvas.restore()
    }

    private fun drawPage(canvas: Canvas, page: Int, dx: Float, artSize: Float, inset: Float, textLeft: Float, textWidth: Float, alpha: Float) {
        if (page !in items.indices) return
        val item = items[page]
        val a = (255 * alpha.coerceIn(0f, 1f)).toInt()
        // The art rect moves with dx together with the text, so the whole page slides.
        artRect.set(card.left + inset + dx, card.top + inset, card.left + inset + artSize + dx, card.top + inset + artSize)
        val art = arts[page]
        val corner = 8f * density
        // A recycled bitmap cannot be drawn, so it falls back to the placeholder.
        if (art != null && !art.isRecycled) {
            val shader = BitmapShader(art, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // Centre-crop: the larger scale fills the square and the overflow is cut off. For
            // example, a 200×100 bitmap in a 100 px square scales by 1.0 and is shifted 50 px
            // left.
            val scale = maxOf(artSize / art.width, artSize / art.height)
            matrix.setScale(scale, scale)
            matrix.postTranslate(artRect.left + (artSize - art.width * scale) / 2f, artRect.top + (artSize - art.height * scale) / 2f)
            shader.setLocalMatrix(matrix)
            artPaint.shader = shader
            artPaint.alpha = a
            canvas.drawRoundRect(artRect, corner, corner, artPaint)
        } else {
            canvas.drawRoundRect(artRect, corner, corner, placeholderPaint)
        }
        if (textWidth <= 0f) return
        titlePaint.color = titleColor
        // Scales the colour's own alpha, so a translucent theme colour stays translucent.
        titlePaint.alpha = (Color.alpha(titleColor) * alpha).toInt()
        artistPaint.color = artistColor
        artistPaint.alpha = (Color.alpha(artistColor) * alpha).toInt()
        val title = TextUtils.ellipsize(item.title, titlePaint, textWidth, TextUtils.TruncateAt.END).toString()
        val artist = TextUtils.ellipsize(item.artist, artistPaint, textWidth, TextUtils.TruncateAt.END).toString()
        val cy = card.centerY()
        // The title baseline sits just above the centre line, and the artist baseline one text
        // size below it.
        canvas.drawText(title, textLeft + dx, cy - 2f * density, titlePaint)
        canvas.drawText(artist, textLeft + dx, cy + artistPaint.textSize, artistPaint)
    }

    // ---------------------------------------------------------------- touch

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Every event goes to the detector first. Up and cancel are also handled here because
        // GestureDetector has no release callback after a drag.
        gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            releaseAllRipples()
            if (swipeDx != 0f) finishSwipe()
            MiniPlayerDeferredAction(this, 2).invoke()
        }
        return true
    }

    private fun finishSwipe() {
        val next = when {
            // A swipe past a quarter of the width changes page when a song exists that way. On a
            // 900 px card, -240 moves to the next song and -200 springs back.
            swipeDx < -width / 4f && currentPage < items.lastIndex -> currentPage + 1
            swipeDx > width / 4f && currentPage > 0 -> currentPage - 1
            else -> currentPage
        }
        if (next != currentPage) {
            // The text slides on from where the finger left it.
            swipeDx += if (next > currentPage) width else -width
            // After the shift, -300 on a 900 px card becomes 600, which is exactly where the new
            // page was already drawn as the neighbour.
            currentPage = next
            loadArt(next)
            // Listeners hear about the new page before the slide finishes.
            callbacks?.onPageSelected(next, true)
        }
        settleSwipe()
    }

    private fun settleSwipe() {
        // Animates swipeDx to 0 over 250 ms and recomputes the fade each frame; the width is kept
        // at 1 or more so the division never uses 0.
        swipeAnimator?.cancel()
        swipeAnimator = ValueAnimator.ofFloat(swipeDx, 0f).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                swipeDx = it.animatedValue as Float
                edgeFadeAlpha = 1f - (abs(swipeDx) / width.coerceAtLeast(1)).coerceIn(0f, 1f)
                invalidate()
            }
            start()
        }
    }

    /**
     * Lets the ripple's invalidations reach this view, which draws the ripple itself.
     */
    override fun verifyDrawable(who: Drawable): Boolean = who === ripple || super.verifyDrawable(who)

    // ---------------------------------------------------------------- state

    override fun onSaveInstanceState(): Parcelable {
        // Saves translationY rather than isExpanded; on restore, the expanded state is derived
        // from whether that value was 0.
        return MiniPlayerSavedState(super.onSaveInstanceState()).also {
            it.savedTranslationY = translationY
            it.fraction = seekFlatFraction
            it.isTransparent = isTransparent
            it.isPlaying = playPauseDrawer.isPlaying
            it.currentPage = currentPage
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is MiniPlayerSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        isExpanded = state.savedTranslationY == 0f
        // A negative saved fraction leaves the current value unchanged.
        if (state.fraction >= 0f) seekFlatFraction = state.fraction
        isTransparent = state.isTransparent
        if (isTransparent) {
            cardColor = 0
            bgPaint.color = 0
        }
        playPauseDrawer.setPlaying(state.isPlaying, false)
        currentPage = state.currentPage
        pendingTy = state.savedTranslationY
        // pendingTy holds the saved offset until applyPendingTy runs. A layout change listener is
        // added because the hidden offset depends on the height.
        addOnLayoutChangeListener(MiniPlayerShowLayoutListener(this, 1))
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        // Removes a pending manual-control reset so it cannot run on a detached view.
        resetManualHandler.removeCallbacks(resetManualRunnable)
        swipeAnimator?.cancel()
        translationAnimator?.cancel()
        elevationAnimator?.cancel()
        colorAnimator?.cancel()
        playPauseDrawer.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeManager.listeners.add(this)
        applyTheme(ThemeManager.theme, ThemeManager.accent, false)
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyTheme(theme, ThemeManager.accent, animate)
    }

    override fun onAccentChanged(accent: Accent) {
        applyTheme(ThemeManager.theme, accent, true)
    }

    private fun applyTheme(theme: Theme, accent: Accent, animate: Boolean) {
        // Maps the theme's background, text and icon colours and the accent onto setColors;
        // animate decides whether the colours blend.
        setColors(theme.viewGroupTheme.backgroundColor, theme.textViewTheme.primaryTextColor,
                theme.textViewTheme.secondaryTextColor, theme.iconTheme.regularIconColor,
                accent.primaryAccentColor, animate)
    }

    companion object {
        /** Mixes [from] into [to] by [fraction], channel by channel. */
        @JvmStatic
        fun blendColor(from: Int, fraction: Float, to: Int): Int {
            // Each 8-bit channel is mixed separately and rounded; blending 0xFF000000 into
            // 0xFFFFFFFF at 0.5 gives 0xFF808080.
            val f = fraction.coerceIn(0f, 1f)
            fun mix(shift: Int): Int {
                // The mask after the arithmetic shift drops the sign bits that an alpha channel
                // above 127 brings.
                val a = (from shr shift) and 0xFF
                val b = (to shr shift) and 0xFF
                return (a + (b - a) * f).roundToInt() and 0xFF
            }
            return (mix(24) shl 24) or (mix(16) shl 16) or (mix(8) shl 8) or mix(0)
        }
    }
}
