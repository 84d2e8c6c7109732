package app.simple.felicity.adapters.ui.lists

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.databinding.AdapterThemeBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.milkdrop.models.MilkdropPreset
import app.simple.felicity.models.LrcEntryModel
import java.util.Locale

/**
 * Two lists in one class, both on adapter_theme rows (name, button):
 * - the LRC editor's lines ([LrcEntryModel]): a tap on a line stamps it ([onTimestampClick]), its
 *   button deletes it ([onDelete]);
 * - the milkdrop presets ([MilkdropPreset], built with the companion's invoke): a tap loads the
 *   preset, the button marks the preset at [currentPath].
 */
class AdapterLrcEditor<T : Any>(
        entries: List<T>,
        private val onTimestampClick: ((Int) -> Unit)? = null,
        private val onDelete: ((Int) -> Unit)? = null,
        private val onPresetClicked: ((MilkdropPreset) -> Unit)? = null
) : RecyclerView.Adapter<VerticalListViewHolder>() {

    val entries: MutableList<T> = entries.toMutableList()

    /** The path of the highlighted preset. */
    var currentPath: String = ""

    class LrcHolder(val binding: AdapterThemeBinding) : VerticalListViewHolder(binding.rootView)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataSet(list: List<T>) {
        entries.clear()
        entries.addAll(list)
        notifyDataSetChanged()
    }

    /** Moves the highlight to the preset at [path]. */
    fun setPath(path: String) {
        val old = getPosition(currentPath)
        currentPath = path
        if (old >= 0) notifyItemChanged(old)
        getPosition(path).let { if (it >= 0) notifyItemChanged(it) }
    }

    fun getPosition(path: String): Int = entries.indexOfFirst { (it as? MilkdropPreset)?.path == path }

    override fun getItemCount() = entries.size

    override fun getItemViewType(position: Int) = if (entries[position] is MilkdropPreset) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_theme, parent, false) as ViewGroup
        val binding = AdapterThemeBinding(view, view.findViewById(R.id.name), view.findViewById(R.id.ring), 0)
        return if (viewType == 1) `AdapterMilkdropPresets$ViewHolder`(this, binding) else LrcHolder(binding)
    }

    override fun onBindViewHolder(holder: VerticalListViewHolder, position: Int) {
        when (val entry = entries[position]) {
            is MilkdropPreset -> {
                val binding = (holder as `AdapterMilkdropPresets$ViewHolder`).binding
                (binding.name as TextView).text = entry.name
                (binding.ring as ImageView).setImageResource(
                        if (entry.path == currentPath) android.R.drawable.radiobutton_on_background
                        else android.R.drawable.radiobutton_off_background)
                holder.itemView.setOnClickListener {
                    (entries.getOrNull(holder.bindingAdapterPosition) as? MilkdropPreset)?.let { onPresetClicked?.invoke(it) }
                }
            }
            is LrcEntryModel -> {
                val binding = (holder as LrcHolder).binding
                (binding.name as TextView).text = "[${formatTime(entry.timestampMs)}] ${entry.text}"
                (binding.ring as ImageView).setImageResource(android.R.drawable.ic_menu_delete)
                holder.itemView.setOnClickListener {
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onTimestampClick?.invoke(it) }
                }
                binding.ring.setOnClickListener {
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onDelete?.invoke(it) }
                }
            }
        }
    }

    companion object {
        /** The milkdrop presets list; a tap on a row gives its preset. */
        operator fun invoke(onPresetClicked: (MilkdropPreset) -> Unit): AdapterLrcEditor<MilkdropPreset> =
            AdapterLrcEditor(emptyList(), onPresetClicked = onPresetClicked)

        /** mm:ss.xx as LRC writes it, e.g. 65430 ms gives 01:05.43. */
        private fun formatTime(ms: Long): String =
            String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100)
    }
}
