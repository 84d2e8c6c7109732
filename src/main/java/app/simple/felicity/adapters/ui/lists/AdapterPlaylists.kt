package app.simple.felicity.adapters.ui.lists

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.PlaylistWithSongs
import com.bumptech.glide.Glide

/**
 * The playlists panel's list: name, description and song count of each playlist, with the first
 * song's art as its cover. Rows are list rows or, in a grid layout mode, grid tiles.
 */
class AdapterPlaylists(playlists: List<PlaylistWithSongs>) : RecyclerView.Adapter<VerticalListViewHolder>() {

    var onPlaylistClicked: ((PlaylistWithSongs) -> Unit)? = null
    var onPlaylistLongClicked: ((PlaylistWithSongs?, View) -> Unit)? = null

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<PlaylistWithSongs>() {
        override fun areItemsTheSame(oldItem: PlaylistWithSongs, newItem: PlaylistWithSongs) =
            oldItem.playlist.id == newItem.playlist.id

        override fun areContentsTheSame(oldItem: PlaylistWithSongs, newItem: PlaylistWithSongs) =
            oldItem == newItem
    })

    /** A new mode changes the row layout, so every row is built again. */
    var layoutMode: CommonPreferencesConstants.LayoutMode = CommonPreferencesConstants.LayoutMode.LIST_ONE
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    init {
        differ.submitList(playlists)
    }

    /** bassKnob is the art, trebleKnob the container. */
    class GridHolder(val binding: ScreenEqualizerBinding) : VerticalListViewHolder(binding.root)

    /** bassKnob is the container, trebleKnob the cover. */
    class ListHolder(val binding: ScreenEqualizerBinding) : VerticalListViewHolder(binding.root)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = if (layoutMode.isGrid) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            GridHolder(ScreenEqualizerBinding.inflate(inflater, parent))
        } else {
            ListHolder(ScreenEqualizerBinding.inflateList(inflater, parent))
        }
    }

    override fun onBindViewHolder(holder: VerticalListViewHolder, position: Int) {
        val item = differ.currentList[position]
        val binding = if (holder is GridHolder) holder.binding else (holder as ListHolder).binding
        val cover = (if (holder is GridHolder) binding.bassKnob else binding.trebleKnob) as ImageView
        (binding.presetName as TextView).text = item.playlist.name
        (binding.eqMenu as TextView).text = item.playlist.description.orEmpty()
        (binding.equalizerSliders as TextView).text =
            holder.context.resources.getQuantityString(R.plurals.number_of_songs, item.songs.size, item.songs.size)
        cover.setBackgroundResource(R.drawable.adapters_cover_placeholder)
        val first = item.songs.firstOrNull()
        if (first != null) {
            AudioCoverUtils.loadArtCoverWithPayload(cover, first)
        } else {
            Glide.with(cover).clear(cover)
        }
        holder.itemView.setOnClickListener {
            differ.currentList.getOrNull(holder.bindingAdapterPosition)?.let { onPlaylistClicked?.invoke(it) }
        }
        holder.itemView.setOnLongClickListener {
            onPlaylistLongClicked?.invoke(differ.currentList.getOrNull(holder.bindingAdapterPosition), cover)
            true
        }
    }

    override fun onViewRecycled(holder: VerticalListViewHolder) {
        holder.itemView.clearAnimation()
        val cover = when (holder) {
            is GridHolder -> holder.binding.bassKnob
            is ListHolder -> holder.binding.trebleKnob
            else -> null
        } as ImageView?
        if (cover != null) Glide.with(cover).clear(cover)
    }
}
