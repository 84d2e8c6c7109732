package app.simple.felicity.adapters.ui.lists

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.decorations.utils.TextViewUtils.setTextOrUnknown
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.utils.AudioUtils
import com.bumptech.glide.Glide

/**
 * One level of the folder browser: the sub-folders first, then the songs of this folder. Rows
 * are list rows (adapter_style_list) or, in a grid layout mode, grid tiles (adapter_style_grid).
 */
class AdapterFolderHierarchy : RecyclerView.Adapter<AdapterFolderHierarchy.Holder>() {

    var folders: List<Folder> = emptyList()
    var songs: List<Audio> = emptyList()
    var callbacks: Callbacks? = null

    /** A new mode changes the row layout, so every row is built again. */
    var layoutMode: CommonPreferencesConstants.LayoutMode = CommonPreferencesConstants.LayoutMode.LIST_ONE
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    interface Callbacks {
        fun onFolderClicked(path: String)
        fun onSongClicked(songs: List<Audio>, position: Int)
    }

    /** binding is a grid tile (trebleKnob the container, bassKnob the art) or a list row (the reverse). */
    class Holder(val binding: ScreenEqualizerBinding, val grid: Boolean) : VerticalListViewHolder(binding.root) {
        val cover: ImageView get() = (if (grid) binding.bassKnob else binding.trebleKnob) as ImageView
        val container: MediaAwareRippleConstraintLayout get() = binding.rootView as MediaAwareRippleConstraintLayout
    }

    override fun getItemCount(): Int = folders.size + songs.size

    /** Folders take ids far below zero (from their path), songs their own ids. */
    override fun getItemId(position: Int): Long {
        return if (position < folders.size) {
            Long.MIN_VALUE / 2 + folders[position].path.hashCode()
        } else {
            songs[position - folders.size].id
        }
    }

    override fun getItemViewType(position: Int): Int = if (layoutMode.isGrid) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            Holder(ScreenEqualizerBinding.inflate(inflater, parent), true)
        } else {
            Holder(ScreenEqualizerBinding.inflateList(inflater, parent), false)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        val title = binding.presetName as android.widget.TextView
        val secondary = binding.eqMenu as android.widget.TextView
        val tertiary = binding.equalizerSliders as android.widget.TextView
        holder.container.enableGridMode = holder.grid
        if (position < folders.size) {
            val folder = folders[position]
            title.text = folder.name
            secondary.text = holder.context.resources.getQuantityString(R.plurals.number_of_songs, folder.songCount, folder.songCount)
            tertiary.text = folder.path
            holder.container.setAudioID(-1L)
            Glide.with(holder.cover).clear(holder.cover)
            holder.cover.setImageResource(R.drawable.ic_folder)
            holder.container.setOnClickListener { callbacks?.onFolderClicked(folder.path) }
        } else {
            val audio = songs[position - folders.size]
            title.setTextOrUnknown(AudioUtils.getProperTitle(audio))
            secondary.setTextOrUnknown(AudioUtils.getProperArtists(audio))
            tertiary.setTextOrUnknown(AudioUtils.getProperAlbum(audio))
            holder.container.setAudioID(audio.id)
            holder.cover.setBackgroundResource(R.drawable.adapters_cover_placeholder)
            AudioCoverUtils.loadArtCoverWithPayload(holder.cover, audio)
            holder.container.setOnClickListener {
                val index = holder.bindingAdapterPosition - folders.size
                if (index >= 0) callbacks?.onSongClicked(songs, index)
            }
        }
    }

    override fun onViewRecycled(holder: Holder) {
        holder.itemView.clearAnimation()
        Glide.with(holder.cover).clear(holder.cover)
    }
}
