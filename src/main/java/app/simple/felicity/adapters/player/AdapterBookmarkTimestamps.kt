package app.simple.felicity.adapters.player

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.databinding.AdapterThemeBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.repository.models.AudioBookmark

/**
 * The bookmarks of a song as timestamps (ms), one adapter_theme row each: the time as text and,
 * when [deletable], a delete button. A tap on a row gives its timestamp to [onItemClick], the
 * button gives it to [onDeleteClick].
 */
class AdapterBookmarkTimestamps(
        val items: MutableList<Long>,
        private val deletable: Boolean,
        private val onDeleteClick: (Long) -> Unit,
        private val onItemClick: (Long) -> Unit
) : RecyclerView.Adapter<AdapterBookmarkTimestamps.BookmarkHolder>() {

    /** Told of a removed bookmark and whether the list is now empty. */
    var onDeleteClicked: ((AudioBookmark, Boolean) -> Unit)? = null

    class BookmarkHolder(val binding: AdapterThemeBinding) : VerticalListViewHolder(binding.rootView)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_theme, parent, false) as ViewGroup
        return BookmarkHolder(AdapterThemeBinding(view, view.findViewById(R.id.name), view.findViewById(R.id.ring), 0))
    }

    override fun onBindViewHolder(holder: BookmarkHolder, position: Int) {
        val timestamp = items[position]
        (holder.binding.name as TextView).text = DateUtils.formatElapsedTime(timestamp / 1000L)
        val delete = holder.binding.ring as ImageView
        delete.visibility = if (deletable) View.VISIBLE else View.GONE
        delete.setImageResource(android.R.drawable.ic_menu_delete)
        delete.setOnClickListener {
            items.getOrNull(holder.bindingAdapterPosition)?.let(onDeleteClick)
        }
        holder.itemView.setOnClickListener {
            items.getOrNull(holder.bindingAdapterPosition)?.let(onItemClick)
        }
    }
}
