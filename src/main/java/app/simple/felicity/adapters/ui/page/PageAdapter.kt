/*
 * Shows a page built from PageItem values, with one view type per item kind except that both info
 * kinds share one. getItemViewType maps each item to a code, onCreateViewHolder builds the holder
 * for that code, and onBindViewHolder switches on the item again and casts the holder to match.
 * The header reads sortMode and menu while it is bound, so changes to them show only after it is
 * bound again. Each strip gets a fresh AdapterBookmarks on every bind, wired to listener, and
 * setting items redraws every row.
 */
package app.simple.felicity.adapters.ui.page

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.databinding.AdapterThemeBinding
import app.simple.felicity.databinding.AdapterYearListBinding
import app.simple.felicity.databinding.FragmentLyricsBinding
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.decorations.utils.TextViewUtils.setTextOrUnknown
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout
import app.simple.felicity.adapters.AdapterCovers
import app.simple.felicity.models.ArtFlowData
import app.simple.felicity.models.PageItem
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.sort.PageSort
import app.simple.felicity.repository.utils.AudioUtils
import com.bumptech.glide.Glide

/**
 * The rows of an album, artist, genre, year, playlist or folder page: the header (name, counts,
 * play, shuffle, sort and menu), the songs, strips of albums, artists or genres, and the MusicBrainz info
 * of the album or artist. Taps go to [listener]; the strips' taps go to it as
 * [GeneralAdapterCallbacks].
 */
class PageAdapter(items: List<PageItem>) : RecyclerView.Adapter<VerticalListViewHolder>() {

    /**
     * Null makes every tap here a no-op. It is also handed to each strip's adapter when the strip
     * is bound, so a later change reaches a strip only once it is bound again.
     */
    var listener: Listener? = null

    /** The PageSort code the songs are in, named in the header. */
    var sortMode = -1

    /** Opens the menu of the page's item from the header; null hides the header's menu button. */
    var menu: (() -> Unit)? = null

    /**
     * Setting a new list has no diffing, so every visible row is bound again.
     */
    var items: List<PageItem> = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Every added method has an empty default body, so an implementer overrides only the taps it
     * handles.
     */
    interface Listener : GeneralAdapterCallbacks {
        fun onSongLongClicked(songs: List<Audio>, position: Int, view: View) {}
        fun onPlayClicked(songs: List<Audio>) {}
        fun onShuffleClicked(songs: List<Audio>) {}
        fun onSortClicked() {}
    }

    /** An info section: the title and the text, which a tap opens in full or folds. */
    class Info(val binding: AdapterYearListBinding) : VerticalListViewHolder(binding.rootView) {
        /**
         * Starts false and lives on the holder, not on the item.
         */
        var bioExpanded = false
    }

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so it must name every PageItem kind or it will not compile.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PageItem.Header -> HEADER
        is PageItem.SongItem -> SONG
        is PageItem.AlbumsSection -> ALBUMS
        is PageItem.ArtistsSection -> ARTISTS
        is PageItem.GenresSection -> GENRES
        is PageItem.AlbumInfoSection, is PageItem.ArtistInfoSection -> INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> PageAdapterGenreHeader(this, FragmentLyricsBinding.inflate(inflater, parent))
            SONG -> Song(ScreenEqualizerBinding.inflateList(inflater, parent))
            // The three strips share the layout built by section and differ only in holder class.
            ALBUMS -> PageAdapterAlbums(section(parent))
            ARTISTS -> PageAdapterArtists(section(parent))
            GENRES -> PageAdapterGenres(section(parent))
            else -> Info(AdapterYearListBinding.inflate(inflater, parent))
        }
    }

    /** A strip: its title over a horizontal list (the binding's ring). */
    private fun section(parent: ViewGroup): AdapterThemeBinding {
        val context = parent.context
        val padding = context.resources.getDimensionPixelOffset(R.dimen.padding_12)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // RecyclerView.LayoutParams are used because this root is a direct child of the page's
            // RecyclerView.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The title keeps the same padding on three sides and half of it below, closer to the
        // list.
        val title = TypeFaceTextView(context).apply { setPadding(padding, padding, padding, padding / 2) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        root.addView(title)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The title is stored as name and the list as ring, the two views bindStrip reads.
        return AdapterThemeBinding(root, title, list, 0)
    }

    override fun onBindViewHolder(holder: VerticalListViewHolder, position: Int) {
        val context = holder.context
        when (val item = items[position]) {
            is PageItem.Header -> {
                // The duration is divided by 1000 because formatElapsedTime takes seconds:
                // 3,725,000 ms becomes 3725 s, shown as 1:02:05.
                val binding = (holder as PageAdapterGenreHeader).binding
                // adapter_header_artist_page: artists is the name, cover the artists, settings
                // the albums, search the songs, seekbar the total time, lrc play, previous shuffle,
                // play the sort, next the menu.
                binding.artists.setTextOrUnknown(item.album.name)
                (binding.cover as TextView).text = item.albumArtists.mapNotNull { it.name }.joinToString(", ")
                (binding.settings as TextView).text = item.album.name
                (binding.search as TextView).text = context.resources.getQuantityString(R.plurals.number_of_songs, item.totalSongs, item.totalSongs)
                (binding.seekbar as TextView).text = DateUtils.formatElapsedTime(item.totalDuration / 1000L)
                binding.lrc.setOnClickListener(PageAdapterHeaderClickListener(this, item, 0))
                binding.previous.setOnClickListener(PageAdapterHeaderClickListener(this, item, 2))
                // The label names the current sortMode, read at bind time.
                PageSort.setSortLabel(binding.play as AppCompatTextView, sortMode)
                binding.play.setOnClickListener { listener?.onSortClicked() }
                binding.next.isVisible = menu != null
                // The lambda reads menu when tapped, so it calls the current menu even if it
                // changed after binding.
                binding.next.setOnClickListener { menu?.invoke() }
            }
            is PageItem.SongItem -> {
                val binding = (holder as Song).binding
                val audio = item.audio
                val container = binding.bassKnob as MediaAwareRippleConstraintLayout
                val cover = binding.trebleKnob as ImageView
                (binding.presetName as TextView).setTextOrUnknown(AudioUtils.getProperTitle(audio))
                (binding.eqMenu as TextView).setTextOrUnknown(AudioUtils.getProperArtists(audio))
                (binding.equalizerSliders as TextView).setTextOrUnknown(AudioUtils.getProperAlbum(audio))
                container.setAudioID(audio.id)
                AdapterCovers.load(cover, audio)
                container.setOnClickListener(PageAdapterClickListener(this, item, holder, 0))
                // A long press passes the whole song list, this song's position in it and the
                // cover view; returning true consumes the press, so no click follows.
                container.setOnLongClickListener {
                    listener?.onSongLongClicked(item.allSongs, item.position, cover as View)
                    true
                }
            }
            is PageItem.AlbumsSection -> bindStrip((holder as PageAdapterAlbums).binding, R.string.albums,
                    AdapterBookmarks(1, item.albums).also { holder.adapter = it })
            is PageItem.ArtistsSection -> bindStrip((holder as PageAdapterArtists).binding, R.string.artists,
                    AdapterBookmarks(2, item.artists).also { holder.adapter = it })
            is PageItem.GenresSection -> bindStrip((holder as PageAdapterGenres).binding, R.string.genres,
                    AdapterBookmarks(6, ArtFlowData(R.string.genres, item.genres)).also { holder.adapter = it })
            is PageItem.AlbumInfoSection -> with(item.info) {
                // Null fields are dropped, and empty labels or tags become null so they are
                // dropped too; what remains is joined one per line.
                bindInfo(holder as Info, context.getString(R.string.album), listOfNotNull(disambiguation, releaseDate, country, status,
                        labels.ifEmpty { null }, tags.ifEmpty { null }, bio).joinToString("\n"))
            }
            is PageItem.ArtistInfoSection -> with(item.info) {
                // For example, beginYear 1965 with endYear 1980 gives "1965 - 1980", and 1965
                // alone gives "1965". Neither gives an empty string, which becomes null and is
                // left out.
                val years = listOfNotNull(beginYear, endYear).joinToString(" - ").ifEmpty { null }
                bindInfo(holder as Info, artistName, listOfNotNull(disambiguation, type, country, years, tags.ifEmpty { null }, bio).joinToString("\n"))
            }
        }
    }

    private fun bindStrip(binding: AdapterThemeBinding, title: Int, adapter: AdapterBookmarks) {
        (binding.name as TextView).setText(title)
        // Passing listener here is how strip taps reach it, as GeneralAdapterCallbacks.
        adapter.callbacks = listener
        (binding.ring as RecyclerView).adapter = adapter
    }

    private fun bindInfo(holder: Info, title: String, bio: String?) {
        val root = holder.binding.rootView
        val text = root.findViewById<TextView>(R.id.secondary_detail)
        root.findViewById<TextView>(R.id.title).text = title
        text.text = bio.orEmpty()
        // Folded text shows one line; expanded text has no line limit.
        text.maxLines = if (holder.bioExpanded) Int.MAX_VALUE else 1
        root.setOnClickListener {
            // The tap flips the holder's state and sets maxLines directly, without binding the row
            // again.
            holder.bioExpanded = !holder.bioExpanded
            text.maxLines = if (holder.bioExpanded) Int.MAX_VALUE else 1
        }
    }

    override fun onViewRecycled(holder: VerticalListViewHolder) {
        holder.itemView.clearAnimation()
        // Only song rows load a cover in this adapter, so only they are cleared from Glide.
        if (holder is Song) {
            val cover = holder.binding.trebleKnob as ImageView
            Glide.with(cover).clear(cover)
        }
    }

    companion object {
        /**
         * The codes only need to differ from each other; INFO is reached through the else branch
         * of onCreateViewHolder.
         */
        private const val HEADER = 0
        private const val SONG = 1
        private const val ALBUMS = 2
        private const val ARTISTS = 3
        private const val GENRES = 4
        private const val INFO = 5
    }
}
