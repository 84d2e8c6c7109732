package app.simple.felicity.decorations.flowsidemenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.decorations.circular.CircularImageButton

/**
 * A vertical strip of round icon buttons at the edge of the screen. It slides out of sight while
 * an attached list scrolls and is brought back with [show]. The selected button is marked by the
 * accent circle; the others take [itemBackgroundColor].
 */
class FelicitySideBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    data class SidebarItem(@DrawableRes val icon: Int)

    inner class SidebarVH(val button: CircularImageButton) : RecyclerView.ViewHolder(button)

    private val density = resources.displayMetrics.density

    /** Gap between two buttons, in dp. */
    var itemSpacingDp = 8f

    /** Circle colour of the buttons that are not selected. */
    var itemBackgroundColor = 0xFF222222.toInt()
        private set

    var isHidden = false
    val animationDuration = 250L

    private val items = ArrayList<SidebarItem>()
    private var selected = -1
    private var clickListener: ((Int) -> Unit)? = null
    private val recyclerView = RecyclerView(context)
    private val adapter = SideBarAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        recyclerView.clipToPadding = false
        val pad = (8 * density).toInt()
        recyclerView.setPadding(pad, pad, pad, pad)
        addView(recyclerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setItems(items: List<SidebarItem>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun setItemStyle(backgroundColor: Int) {
        itemBackgroundColor = backgroundColor
        adapter.notifyDataSetChanged()
    }

    /** Centres the buttons vertically when they do not fill the height. */
    fun setCenterItemsVertically(center: Boolean) {
        val lp = recyclerView.layoutParams as LayoutParams
        lp.height = if (center) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        lp.gravity = if (center) Gravity.CENTER_VERTICAL else Gravity.TOP
        recyclerView.layoutParams = lp
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    /** A button was tapped. */
    fun onItemClicked(position: Int) {
        if (position in items.indices) clickListener?.invoke(position)
    }

    /**
     * Marks [position] as selected; with [autoScrollToMiddle] the strip scrolls it to the middle
     * and [centeredCallback] gets the button once it is there.
     */
    fun selectItem(position: Int, autoScrollToMiddle: Boolean, centeredCallback: ((View) -> Unit)?) {
        if (position !in items.indices) return
        val old = selected
        selected = position
        if (old in items.indices) adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(position)
        if (!autoScrollToMiddle) {
            recyclerView.post { recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let { centeredCallback?.invoke(it) } }
            return
        }
        recyclerView.post {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val view = manager.findViewByPosition(position)
            val offset = if (view != null) (recyclerView.height - view.height) / 2 else recyclerView.height / 2
            manager.scrollToPositionWithOffset(position, offset)
            recyclerView.post {
                manager.findViewByPosition(position)?.let { centeredCallback?.invoke(it) }
            }
        }
    }

    /** Slides the strip back into sight, then runs [onShown]. */
    fun show(onShown: () -> Unit) {
        isHidden = false
        animate().translationX(0f).setDuration(animationDuration).withEndAction(onShown).start()
    }

    /** Slides the strip out past its edge. */
    fun hide() {
        if (isHidden) return
        isHidden = true
        val toRight = (left + width / 2) > ((parent as? View)?.width ?: 0) / 2
        val margins = (layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
        val distance = (width + margins).toFloat()
        animate().translationX(if (toRight) distance else -distance).setDuration(animationDuration).start()
    }

    /** Hides the strip while [list] scrolls. */
    fun attachToRecyclerView(list: RecyclerView) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0 || dy != 0) hide()
            }
        })
    }

    private inner class SideBarAdapter : RecyclerView.Adapter<SidebarVH>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SidebarVH {
            val button = CircularImageButton(parent.context)
            val size = (48 * density).toInt()
            val padding = (12 * density).toInt()
            val spacing = (itemSpacingDp * density).toInt() / 2
            button.scaleType = ImageView.ScaleType.FIT_CENTER
            button.setPadding(padding, padding, padding, padding)
            button.elevation = 12f
            button.layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(0, spacing, 0, spacing) }
            return SidebarVH(button)
        }

        override fun onBindViewHolder(holder: SidebarVH, position: Int) {
            val button = holder.button
            button.setImageResource(items[position].icon)
            if (position == selected) button.setBackgroundColor() else button.setCircleColor(itemBackgroundColor)
            button.setOnClickListener {
                val p = holder.bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) onItemClicked(p)
            }
        }
    }
}
