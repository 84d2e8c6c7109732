/*
 * Lists equalizer presets in rows that are built entirely in code, with no layout file inflated.
 * The presets list is replaced as a whole, and each replacement redraws every row. Taps reach the
 * screen only through the two nullable callbacks, so nothing happens until the caller sets them.
 */
package app.simple.felicity.adapters.ui.lists

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.page.PageAdapterClickListener
import app.simple.felicity.databinding.ScreenSpeakersBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.repository.models.EqualizerPreset

/**
 * The equalizer presets: one row each, its name and an options button. A tap on a row gives the
 * preset to [onPresetClicked]; the options button gives it and the button to [onPresetOptions].
 */
class AdapterEqualizerPresets(presets: List<EqualizerPreset>) : RecyclerView.Adapter<AdapterEqualizerPresets.ViewHolder>() {

    /**
     * Assigning a list notifies the adapter for every row. The list passed to the constructor goes
     * straight into the backing field, so no notify happens then.
     */
    var presets: List<EqualizerPreset> = presets
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onPresetClicked: ((EqualizerPreset) -> Unit)? = null
    var onPresetOptions: ((EqualizerPreset?, View) -> Unit)? = null

    /** The row is built in code: balanceKnob is the name, lockPitchSpeedButton the options button. */
    class ViewHolder(val binding: ScreenSpeakersBinding) : VerticalListViewHolder(binding.rootView)

    /**
     * Passes the preset and its anchor view to onPresetOptions when that callback is set. A null
     * preset is passed on unchanged.
     */
    fun onOptionClicked(preset: EqualizerPreset?, anchor: View) {
        onPresetOptions?.invoke(preset, anchor)
    }

    override fun getItemCount() = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // This one padding value goes on all four sides of both text views.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.padding_12)
        val root = DynamicRippleLinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TypeFaceTextView(context).apply { setPadding(padding, padding, padding, padding) }
        val options = TypeFaceTextView(context).apply {
            text = "\u22EE"
            setPadding(padding, padding, padding, padding)
        }
        // A width of zero with weight 1 gives the name all the space the options button leaves, so
        // the button stays at the row's end.
        root.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(options, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Several binding slots share the same views. onBindViewHolder reads back only balanceKnob
        // and lockPitchSpeedButton.
        return ViewHolder(ScreenSpeakersBinding(root, name, name, name, root, root, name, options, 0))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val preset = presets[position]
        (holder.binding.balanceKnob as TypeFaceTextView).text = preset.name
        // Each bind replaces this listener, so a recycled row reports the preset it shows now.
        holder.itemView.setOnClickListener { onPresetClicked?.invoke(preset) }
        holder.binding.lockPitchSpeedButton.setOnClickListener(PageAdapterClickListener(this, preset, holder, 2))
    }
}
