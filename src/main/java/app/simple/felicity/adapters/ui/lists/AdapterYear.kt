package app.simple.felicity.adapters.ui.lists

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.databinding.AdapterYearListBinding
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.YearGroup
import com.bumptech.glide.Glide

/**
 * The year, folders and genres panels' lists; [classId] picks one: 0 years ([YearGroup]),
 * 1 folders ([Folder]), 2 genres ([Genre]). Folders and genres come as list, grid or label rows
 * by [layoutMode]; years are list rows. Taps go to [callbacks] (onYearGroupClicked,
 * onFolderClicked, onGenreClicked).
 */
class AdapterYear(val classId: Int, items: List<Any>) : RecyclerView.Adapter<VerticalListViewHolder>() {

    @JvmField
    var callbacks: GeneralAdapterCallbacks? = null

    var items: List<Any> = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** A new mode changes the row layout, so every row is built again. */
    var layoutMode: CommonPreferencesConstants.LayoutMode = CommonPreferencesConstants.LayoutMode.LIST_ONE
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    class YearHolder(val binding: AdapterYearListBinding) : VerticalListViewHolder(binding.rootView)

    override fun getItemCount() = items.size

    /** 0 list, 1 grid, 2 label. */
    override fun getItemViewType(position: Int): Int = when {
        classId == 0 -> 0
        layoutMode.isLabel -> 2
        layoutMode.isGrid -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (classId) {
            0 -> YearHolder(AdapterYearListBinding.inflate(inflater, parent))
            1 -> when (viewType) {
                1 -> `AdapterFolders$GridHolder`(this, ScreenEqualizerBinding.inflate(inflater, parent))
                2 -> `AdapterFolders$LabelHolder`(this, HeaderHomeBinding.inflateStyleLabels(inflater, parent))
                else -> `AdapterFolders$ListHolder`(this, AdapterYearListBinding.inflate(inflater, parent))
            }
            else -> when (viewType) {
                1 -> `AdapterGenres$GridHolder`(this, ScreenEqualizerBinding.inflate(inflater, parent))
                2 -> `AdapterGenres$LabelHolder`(this, HeaderHomeBinding.inflateStyleLabels(inflater, parent))
                else -> `AdapterGenres$ListHolder`(this, ScreenEqualizerBinding.inflateList(inflater, parent))
            }
        }
    }

    override fun onBindViewHolder(holder: VerticalListViewHolder, position: Int) {
        val context = holder.context
        val unknown = context.getString(R.string.unknown)
        when (val item = items[position]) {
            is YearGroup -> {
                val root = (holder as YearHolder).binding.rootView
                root.findViewById<TextView>(R.id.title).text = item.year ?: unknown
                root.findViewById<TextView>(R.id.secondary_detail).text = songs(holder, item.songCount)
                root.setOnClickListener { callbacks?.onYearGroupClicked(item, it) }
            }
            is Folder -> {
                val click = FolderClickListener(this, item, classId)
                when (holder) {
                    is `AdapterFolders$ListHolder` -> {
                        val root = holder.binding.rootView
                        root.findViewById<TextView>(R.id.title).text = item.name
                        root.findViewById<TextView>(R.id.secondary_detail).text = songs(holder, item.songCount) + " • " + item.path
                        root.setOnClickListener(click)
                    }
                    is `AdapterFolders$GridHolder` -> {
                        val binding = holder.binding
                        (binding.presetName as TextView).text = item.name
                        (binding.eqMenu as TextView).text = songs(holder, item.songCount)
                        (binding.equalizerSliders as TextView).text = item.path
                        folderArt(binding.bassKnob as ImageView, item)
                        binding.trebleKnob.setOnClickListener(click)
                    }
                    is `AdapterFolders$LabelHolder` -> {
                        val binding = holder.binding
                        (binding.serverToggle as TextView).text = item.name
                        (binding.label as TextView).text = songs(holder, item.songCount)
                        (binding.search as TextView).text = item.path
                        binding.menu.setOnClickListener(click)
                    }
                }
            }
            is Genre -> {
                val click = GenreClickListener(this, item, classId)
                val name = item.name ?: unknown
                when (holder) {
                    is `AdapterGenres$ListHolder` -> bindGenre(holder.binding, holder.binding.trebleKnob, holder.binding.bassKnob, item, name, holder, click)
                    is `AdapterGenres$GridHolder` -> bindGenre(holder.binding, holder.binding.bassKnob, holder.binding.trebleKnob, item, name, holder, click)
                    is `AdapterGenres$LabelHolder` -> {
                        val binding = holder.binding
                        (binding.serverToggle as TextView).text = name
                        (binding.label as TextView).text = songs(holder, item.songCount)
                        binding.search.visibility = View.GONE
                        binding.menu.setOnClickListener(click)
                    }
                }
            }
        }
    }

    private fun bindGenre(binding: ScreenEqualizerBinding, cover: View, container: View, genre: Genre, name: String,
                          holder: VerticalListViewHolder, click: View.OnClickListener) {
        (binding.presetName as TextView).text = name
        (binding.eqMenu as TextView).text = songs(holder, genre.songCount)
        binding.equalizerSliders.visibility = View.GONE
        cover.setBackgroundResource(R.drawable.adapters_cover_placeholder)
        AudioCoverUtils.loadArtCoverWithPayload(cover as ImageView, genre)
        container.setOnClickListener(click)
    }

    /** A folder's tile shows its first song's art, or the folder icon. */
    private fun folderArt(art: ImageView, folder: Folder) {
        val first = folder.songs.firstOrNull()
        if (first != null) {
            art.setBackgroundResource(R.drawable.adapters_cover_placeholder)
            AudioCoverUtils.loadArtCoverWithPayload(art, first)
        } else {
            Glide.with(art).clear(art)
            art.setImageResource(R.drawable.ic_folder)
        }
    }

    private fun songs(holder: VerticalListViewHolder, count: Int) =
        holder.context.resources.getQuantityString(R.plurals.number_of_songs, count, count)

    override fun onViewRecycled(holder: VerticalListViewHolder) {
        holder.itemView.clearAnimation()
        val cover = when (holder) {
            is `AdapterGenres$ListHolder` -> holder.binding.trebleKnob
            is `AdapterGenres$GridHolder` -> holder.binding.bassKnob
            is `AdapterFolders$GridHolder` -> holder.binding.bassKnob
            else -> null
        } as ImageView?
        if (cover != null) Glide.with(cover).clear(cover)
    }
}
