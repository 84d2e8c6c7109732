/*
 * Drives many unrelated RecyclerView lists from one adapter class, where the integer classId
 * chosen by the constructor decides the row count, row layout, binding and click handling. The two
 * untyped fields carry everything else: items normally holds the rows and callbacks the listener,
 * but the search-result lists (8 and 9) reverse this, keeping their rows in an AsyncListDiffer
 * inside callbacks and their listener in items. Every override branches on classId and casts these
 * fields back to concrete types, so what a constructor or caller stores must match what the branch
 * for that id expects. onCreateViewHolder builds each holder's binding with views in a set order,
 * and onBindViewHolder casts the binding fields back to the same view types when it fills text,
 * covers and listeners. updateData replaces the rows and animates the change with DiffUtil, and
 * highlight marks the search keyword in preference rows.
 */
package app.simple.felicity.adapters.ui.lists

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.simple.felicity.R
import app.simple.felicity.adapters.home.dashboard.`AdapterDashboardAlbums$Holder`
import app.simple.felicity.adapters.home.dashboard.`AdapterDashboardArtists$Holder`
import app.simple.felicity.adapters.home.dashboard.`AdapterDashboardPanels$PanelHolder`
import app.simple.felicity.adapters.home.dashboard.`AdapterDashboardSongs$Holder`
import app.simple.felicity.adapters.home.dashboard.`AdapterRecommended$Holder`
import app.simple.felicity.adapters.home.sub.`AdapterCarouselItems$Holder`
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$ButtonGroup`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Dialog`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Header`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Info`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Link`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Normal`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Panel`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Popup`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Slider`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$SubHeader`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Switch`
import app.simple.felicity.adapters.preference.`GenericPreferencesAdapter$Warning`
import app.simple.felicity.databinding.AdapterAudioInfoBinding
import app.simple.felicity.databinding.AdapterPreferenceLinkBinding
import app.simple.felicity.databinding.DialogLyricsAddBinding
import app.simple.felicity.databinding.DialogWarningBinding
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.circular.CircularImageButton
import app.simple.felicity.decorations.flowsidemenu.FelicitySideBar
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout
import app.simple.felicity.decorations.ripple.DynamicRippleTextView
import app.simple.felicity.decorations.ripple.getRippleDrawable
import app.simple.felicity.decorations.seekbars.FelicitySeekbar
import app.simple.felicity.decorations.square.SquareFrameLayout
import app.simple.felicity.decorations.theme.ThemeIcon
import app.simple.felicity.decorations.toggles.FelicityButtonGroup
import app.simple.felicity.decorations.toggles.FelicitySwitch
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.decorations.views.SquareImageView
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout
import app.simple.felicity.adapters.AdapterCovers
import app.simple.felicity.milkdrop.models.MilkdropPreset
import app.simple.felicity.models.ArtFlowData
import app.simple.felicity.models.ButtonGroupState
import app.simple.felicity.models.Preference
import app.simple.felicity.models.SeekbarState
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioWithBookmarks
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.LrcLibResponse
import app.simple.felicity.repository.models.MusicBrainzRecordingResult
import app.simple.felicity.repository.utils.AudioUtils
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.viewmodels.panels.SimpleHomeViewModel
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Each instance is fixed to one classId when it is built and none of the methods shown here change
 * it, so one adapter never mixes list kinds. Because items and callbacks are declared as Any?, a
 * mismatch between the id and what was stored appears only at run time, as a failed cast at the
 * first count, bind or tap.
 */
class AdapterBookmarks : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which kind of list this adapter instance serves
    var classId: Int = 0
    /**
     * Holds the row list for most ids: an ArtFlowData for the carousel (6), Preference rows for 7
     * and SidebarItem rows for the default id. For 8 and 9 it holds the click listener instead,
     * because their rows sit in the differ kept in callbacks. It stays null after the classId-only
     * constructor until the caller assigns it.
     */
    var items: Any? = null
    /**
     * Holds the AsyncListDiffer for 8 and 9, the search keyword String for 7, the click lambda for
     * 10 and the FelicitySideBar for the default id. For 0 it is the row's click lambda, for 1 to 6
     * the screen's GeneralAdapterCallbacks (a PanelCallbacks too for the panels grid, id 3).
     */
    var callbacks: Any? = null

    /**
     * Lyrics search list (id 8), with the listener in items and the differ in callbacks.
     * setHasStableIds is called here, before the adapter can be attached, because RecyclerView
     * rejects that change once observers are registered. getItemId then gives each LrcLibResponse
     * its own id, so rows keep their identity while the differ moves them.
     */
    constructor(lambda: OnLyricsClicked) : super() {
        this.classId = 8
        this.items = lambda
        // The differ posts list changes to this adapter, so for id 8 getItemCount and
        // onBindViewHolder read its currentList and never read items.
        this.callbacks = AsyncListDiffer(this, `AdapterYear$diffCallback$1`(9))
        this.setHasStableIds(true)
    }

    /**
     * General constructor for ids whose listener is assigned afterwards. callbacks stays null
     * until then. For the carousel (6) a tap with no callbacks does nothing, but for ids 0 to 5
     * and 10 the tap handler's cast fails.
     */
    constructor(classId: Int, items: Any?) : super() {
        this.classId = classId
        this.items = items
    }

    /**
     * Milkdrop preset pager (id 10). It starts with an empty list, so getItemCount is 0 until
     * updateData supplies presets. Every page's tap calls this single lambda, and no position or
     * preset is passed to it.
     */
    constructor(lambda: () -> Unit) : super() {
        this.classId = 10
        this.callbacks = lambda
        this.items = emptyList<Any>()
    }

    /**
     * Leaves both items and callbacks null. getItemCount casts items to a list type without a null
     * check, so the caller has to assign items before the RecyclerView first asks for a count.
     */
    constructor(classId: Int) : super() {
        this.classId = classId
    }

    /** Bookmarks list (id 0); items and callbacks are set by the caller. */
    constructor() : this(0)

    /**
     * Metadata search list (id 9), mirroring the lyrics constructor: the listener goes in items,
     * the differ goes in callbacks, and stable ids are turned on before the adapter is attached.
     */
    constructor(lambda: OnRecordingClicked) : super() {
        this.classId = 9
        this.items = lambda
        this.callbacks = AsyncListDiffer(this, `AdapterYear$diffCallback$1`(10))
        this.setHasStableIds(true)
    }

    /**
     * Preference screen (id 7). callbacks holds the keyword that highlight marks inside titles and
     * summaries, and each Preference's type decides its row's view type through getItemViewType.
     */
    constructor(prefix: String, items: ArrayList<out Any>) : super() {
        this.classId = 7
        this.items = items
        this.callbacks = prefix
    }

    constructor(items: ArrayList<out Any>) : this("", items)

    /**
     * Sidebar list, id 11, which every method handles in its else branch. callbacks holds the
     * FelicitySideBar, which supplies the button size, item spacing, circle colour, the holder
     * class and the click target.
     */
    constructor(adapter: FelicitySideBar, items: ArrayList<out Any>) : super() {
        this.classId = 11
        this.callbacks = adapter
        this.items = items
    }

    /** A lyrics search result was tapped (id 8). */
    fun interface OnLyricsClicked {
        fun onClicked(result: LrcLibResponse)
    }

    /** A metadata search result was tapped (id 9). */
    fun interface OnRecordingClicked {
        fun onClicked(result: MusicBrainzRecordingResult)
    }

    /** The dashboard's panels grid (id 3): its callbacks object also implements this. */
    interface PanelCallbacks {
        fun onPanelClicked(panel: SimpleHomeViewModel.Companion.Panel)
    }

    /**
     * Row holder for the bookmarks list (id 0). Its binding's root is cast to
     * MediaAwareRippleConstraintLayout, so the layout inflated for id 0 must have that root type.
     * Being inner, it also keeps a reference to this adapter.
     */
    inner class SongHolder(val binding: ScreenEqualizerBinding) :
        VerticalListViewHolder(binding.rootView as MediaAwareRippleConstraintLayout)

    /**
     * Reads the size from whichever container holds the rows for this id: the differ's currentList
     * for 8 and 9, ArtFlowData.items for 6, and items otherwise. Ids 3, 7 and the default id cast
     * items to ArrayList, so they need a java.util.ArrayList there, and a list of any other class
     * fails the cast. A negative id takes the first branch and is counted like id 0.
     */
    override fun getItemCount(): Int {
        val classId = this.classId
        return if (classId <= 0) {
            (this.items as List<*>).size
        } else when (classId) {
            1, 2, 4 -> (this.items as List<*>).size
            3 -> (this.items as ArrayList<*>).size
            5 -> (this.items as List<*>).size
            6 -> (this.items as ArtFlowData).items.size
            7 -> (this.items as ArrayList<*>).size
            8, 9 -> (this.callbacks as AsyncListDiffer<*>).currentList.size
            10 -> (this.items as List<*>).size
            else -> (this.items as ArrayList<*>).size
        }
    }

    /**
     * Only preference lists (id 7) produce more than one view type. Every other id returns the
     * default 0, and onCreateViewHolder ignores viewType for them.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.classId != 7) {
            super.getItemViewType(position)
        } else {
            // The when is used as a value and has no else, so the compiler requires it to cover
            // every Preference.Type. Adding a type therefore means giving it a number here and a
            // matching branch in onCreateViewHolder, or creation throws "Unknown view type".
            val type = ((this.items as ArrayList<*>)[position] as Preference).type
            // Maps the preference type to the view type used in onCreateViewHolder
            when (type) {
                Preference.Type.HEADER -> 0
                Preference.Type.SUB_HEADER -> 6
                Preference.Type.NORMAL -> 10
                Preference.Type.SWITCH -> 1
                Preference.Type.SLIDER -> 4
                Preference.Type.POPUP -> 3
                Preference.Type.DIALOG -> 7
                Preference.Type.BUTTON_GROUP -> 9
                Preference.Type.LINK -> 11
                Preference.Type.INFO -> 12
                Preference.Type.WARNING -> 8
                Preference.Type.PANEL -> 5
            }
        }
    }

    /**
     * These ids only matter once stable ids are on, which the constructors for 8 and 9 do here.
     * Ids not listed fall back to RecyclerView's default, NO_ID. Recommended songs (5) use the
     * Audio's own id.
     */
    override fun getItemId(position: Int): Long {
        val classId = this.classId
        return if (classId == 5) {
            ((this.items as List<*>)[position] as Audio).id
        } else when (classId) {
            // Preference rows use their position as the id, so an id stays with its slot rather
            // than with the preference in it.
            7 -> position.toLong()
            8 -> ((this.callbacks as AsyncListDiffer<*>).currentList[position] as LrcLibResponse).id
            // The recording's string id is hashed to an Int and widened to a Long. A result with a
            // null id gets 0, so every result without an id shares that one value.
            9 -> ((this.callbacks as AsyncListDiffer<*>).currentList[position] as MusicBrainzRecordingResult).id?.hashCode()?.toLong() ?: 0L
            else -> super.getItemId(position)
        }
    }

    /**
     * Chooses the row layout by classId, and for preferences (id 7) also by the viewType from
     * getItemViewType. Each binding constructor receives its views in a fixed order, and
     * onBindViewHolder casts each binding field back to a concrete view type. Changing the order
     * or the type of a view here therefore breaks the matching cast there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.classId) {
            // Bookmark rows (id 0). The holder keeps the binding so bind can reach the title,
            // subtitle, detail line, cover and the clickable root.
            0 -> {
                SongHolder(
                    ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.context), parent),
                )
            }
            1 -> {
                `AdapterDashboardAlbums$Holder`(
                    HeaderHomeBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            2 -> {
                `AdapterDashboardArtists$Holder`(
                    HeaderHomeBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            // The root of the panel layout is itself the text view, so it is passed twice, as root
            // and as content. A null root throws here, and a root of another type fails the cast.
            3 -> {
                val textView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_dashboard_panel, parent, false) as HighlightTextView?
                    ?: throw NullPointerException("rootView")
                `AdapterDashboardPanels$PanelHolder`(DialogWarningBinding(textView, textView, 1))
            }
            4 -> {
                `AdapterDashboardSongs$Holder`(
                    HeaderHomeBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            // Recommended tiles (id 5) use their own binding. Bind reads the cover, the tap target
            // and the title from it.
            5 -> {
                `AdapterRecommended$Holder`(
                    DialogLyricsAddBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            6 -> {
                `AdapterCarouselItems$Holder`(
                    HeaderHomeBinding.inflate(LayoutInflater.from(parent.context), parent),
                )
            }
            // Each preference view type inflates its own layout and looks up every child by id. An
            // absent child throws NullPointerException naming the resource id, so a layout that
            // lacks a view fails when the row is created rather than later when it is bound.
            7 -> {
                when (viewType) {
                    0 -> {
                        `GenericPreferencesAdapter$Header`(
                            AdapterAudioInfoBinding.inflate(LayoutInflater.from(parent.context), parent),
                        )
                    }
                    // Switch row: the icon, summary, toggle and title are handed over in this
                    // order, which bind reads back as menu, label, search and serverToggle.
                    1 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_switch, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val switch = ViewBindings.findChildViewById<FelicitySwitch>(view, R.id.switch_toggle)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.switch_toggle)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Switch`(
                            HeaderHomeBinding(container, icon, summary, switch, title, 8),
                        )
                    }
                    // Popup row: the popup text view sits where the switch row has its toggle, so
                    // bind reads it as search and sets the value and the tap on it.
                    3 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_popup, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val popup = ViewBindings.findChildViewById<HighlightTextView>(view, R.id.popup)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.popup)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Popup`(
                            HeaderHomeBinding(container, icon, popup, summary, title, 6),
                        )
                    }
                    // Slider row: the FelicitySeekbar fills the same slot, and bind later casts it
                    // back to FelicitySeekbar to set progress, max and labels.
                    4 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_slider, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val slider = ViewBindings.findChildViewById<FelicitySeekbar>(view, R.id.slider)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.slider)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Slider`(
                            HeaderHomeBinding(container, icon, slider, summary, title, 7),
                        )
                    }
                    // Panel rows pass the root twice, as root and as the container on which bind
                    // sets the tap listener.
                    5 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_panel, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Panel`(
                            AdapterPreferenceLinkBinding(container, container, icon, summary, title, 4),
                        )
                    }
                    // The sub-header layout is a single text view used as its own root, and bind
                    // writes the title straight onto it.
                    6 -> {
                        val textView = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_sub_header, parent, false) as TypeFaceTextView?
                            ?: throw NullPointerException("rootView")
                        `GenericPreferencesAdapter$SubHeader`(DialogWarningBinding(textView, textView))
                    }
                    7 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_dialog, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Dialog`(
                            AdapterPreferenceLinkBinding(container, container, icon, summary, title, 2),
                        )
                    }
                    // The warning layout must contain a Space with id icon. It is looked up so
                    // that a layout without it fails at once, but it is not kept in the binding.
                    8 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_warning, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        ViewBindings.findChildViewById<Space>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val warning = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.warning)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.warning)}",
                            )
                        `GenericPreferencesAdapter$Warning`(DialogWarningBinding(container, warning, 5))
                    }
                    // The button group is passed into the binding, but bind looks it up again by
                    // id on the row, so both the binding and the layout need it.
                    9 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_button_group, parent, false)
                        val buttonGroup = ViewBindings.findChildViewById<FelicityButtonGroup>(view, R.id.button_group)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.button_group)}",
                            )
                        val container = view as ConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$ButtonGroup`(
                            DialogLyricsAddBinding(container, buttonGroup, icon, summary, title),
                        )
                    }
                    // Normal rows have the same shape as panel, dialog and link rows. Only the
                    // layout and the binding's last argument differ.
                    10 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_normal, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Normal`(
                            AdapterPreferenceLinkBinding(container, container, icon, summary, title, 3),
                        )
                    }
                    11 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_link, parent, false)
                        val container = view as DynamicRippleConstraintLayout
                        val icon = ViewBindings.findChildViewById<ThemeIcon>(view, R.id.icon)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}",
                            )
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Link`(
                            AdapterPreferenceLinkBinding(container, container, icon, summary, title, 0),
                        )
                    }
                    // Info rows have no icon. The root is a DynamicRippleLinearLayout passed
                    // twice, and bind sets the tap on the second copy.
                    12 -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.adapter_preference_info, parent, false)
                        val container = view as DynamicRippleLinearLayout
                        val summary = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.summary)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.summary)}",
                            )
                        val title = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.title)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}",
                            )
                        `GenericPreferencesAdapter$Info`(
                            DialogLyricsAddBinding(container, container, summary, title, 7),
                        )
                    }
                    else -> {
                        // Only reached by a view type number that getItemViewType never returns.
                        throw IllegalStateException("Unknown view type")
                    }
                }
            }
            // Lyrics result row. The holder takes this adapter as well as the binding, and bind
            // reads the track, artist, album and duration line, the synced badge and the clickable
            // root from the binding.
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_lrc_search, parent, false)
                val albumDuration = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.album_duration)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.album_duration)}",
                    )
                val artistName = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.artist_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.artist_name)}",
                    )
                val container = view as DynamicRippleConstraintLayout
                val syncedBadge = ViewBindings.findChildViewById<HighlightTextView>(view, R.id.synced_badge)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.synced_badge)}",
                    )
                val trackName = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.track_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.track_name)}",
                    )
                `AdapterLrcSearch$LrcViewHolder`(
                    this,
                    ScreenEqualizerBinding(container, albumDuration, artistName, container, syncedBadge, trackName),
                )
            }
            // Metadata result row, built the same way as the lyrics row but without a badge.
            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_metadata_search, parent, false)
                val albumDuration = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.album_duration)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.album_duration)}",
                    )
                val artistName = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.artist_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.artist_name)}",
                    )
                val container = view as DynamicRippleConstraintLayout
                val trackName = ViewBindings.findChildViewById<TypeFaceTextView>(view, R.id.track_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.track_name)}",
                    )
                `AdapterMetadataSearch$MetadataViewHolder`(
                    this,
                    HeaderHomeBinding(container, albumDuration, artistName, container, trackName, 4),
                )
            }
            // Milkdrop pager page: a FrameLayout root with a clickable preset-name text view
            // inside it.
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_milkdrop_pager_page, parent, false)
                val presetName = ViewBindings.findChildViewById<DynamicRippleTextView>(view, R.id.preset_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.preset_name)}",
                    )
                `AdapterMilkdropPager$PageViewHolder`(
                    this,
                    DialogWarningBinding(view as FrameLayout, presetName, 3),
                )
            }
            else -> {
                // Any id not matched above is treated as the sidebar, so callbacks must hold a
                // FelicitySideBar here.
                val sideBar = this.callbacks as FelicitySideBar
                val defaultSize = sideBar.resources.getDimensionPixelOffset(R.dimen.button_size)
                val context = parent.context
                // The sidebar button is built in code rather than inflated, so its look and layout
                // params are all set in the steps below.
                val button = CircularImageButton(context)
                // Both modes are zeroed while the backgrounds are assigned, and are then read from
                // the styled attributes further down before the colours are applied.
                button.COLOR_MODE = 0
                button.TINT_MODE = 0

                // Reads the button's attributes from the context theme without an AttributeSet.
                // The array has to be recycled, and that happens once both modes have been read.
                val typedArray = context.obtainStyledAttributes(R.styleable.CircularImageImageButton)
                val accentColor = ThemeManager.accent.primaryAccentColor
                val radii = FloatArray(8)
                val innerRadii = FloatArray(8)

                // The corner radius comes from the shared preference view_corner_radius, with 20
                // as the default on each corner. If the preferences are unavailable, the !! throws
                // and every corner gets 16 instead. The eight values are the x and y radii of the
                // four corners.
                try {
                    Arrays.fill(radii, SharedPreferences.getSharedPreferencesOrNull()!!.getFloat("view_corner_radius", 20F))
                    Arrays.fill(innerRadii, SharedPreferences.getSharedPreferencesOrNull()!!.getFloat("view_corner_radius", 20F))
                } catch (_: NullPointerException) {
                    Arrays.fill(radii, 16F)
                    Arrays.fill(innerRadii, 16F)
                }

                val shapeDrawable = ShapeDrawable(RoundRectShape(radii, null, innerRadii))
                shapeDrawable.paint.color = accentColor
                button.backgroundDrawable = shapeDrawable
                button.rippleDrawable = getRippleDrawable()
                button.backgroundDrawable.paint.color = ThemeManager.accent.primaryAccentColor
                button.background = button.backgroundDrawable
                button.scaleType = ImageView.ScaleType.FIT_CENTER
                button.imageTintList = ColorStateList.valueOf(-0x1)
                button.foreground = button.rippleDrawable
                button.elevation = 12F
                // The two modes come from the first and second attributes of the styleable.
                // setBackgroundColor and setTint then apply them on top of the accent background
                // set above.
                button.COLOR_MODE = typedArray.getInt(0, 0).toByte()
                button.TINT_MODE = typedArray.getInt(1, 0)
                button.setBackgroundColor()
                button.setTint(button.getTintColor(button.TINT_MODE), false)
                // Recycled after the last read, since a TypedArray must not be used once it has
                // been returned.
                typedArray.recycle()

                // Equal padding on all four sides keeps the icon centred inside the square button.
                val padding = button.resources.getDimensionPixelOffset(R.dimen.padding_12)
                button.setPadding(padding, padding, padding, padding)

                // The button is square at the button_size dimension, with half the spacing above
                // and below it, so two neighbours sit one full spacing apart. The spacing is
                // converted with the system display density. For example, itemSpacingDp 8 at
                // density 2.75 gives 22 px, which becomes 11 px top and bottom.
                val layoutParams = RecyclerView.LayoutParams(defaultSize, defaultSize)
                val itemSpacing = (sideBar.itemSpacingDp *
                        Resources.getSystem().displayMetrics.density).toInt() / 2
                layoutParams.setMargins(0, itemSpacing, 0, itemSpacing)
                button.layoutParams = layoutParams

                // SidebarVH is an inner class of the sidebar, so the holder is created on that
                // sidebar instance.
                sideBar.SidebarVH(button)
            }
        }
    }

    /**
     * Fills a recycled holder for the row at position. Each branch casts holder to the type
     * onCreateViewHolder built for the same id. Every bind replaces the row's listeners, so a
     * recycled row never keeps a listener from the item it showed before. Ids 1, 2, 4 and 5 read
     * bindingAdapterPosition when tapped, while the others capture the item they were bound with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val classId = this.classId
        // Fallback text for a popup value or metadata field that is missing.
        val str = ""
        when (classId) {
            0 -> {
                // Bookmark row: the title, the artists, and a third line combining the bookmark
                // count with the album name.
                val viewHolder = holder as SongHolder
                val audioWithBookmarks = (this.items as List<*>)[position] as AudioWithBookmarks
                val binding = viewHolder.binding
                (binding.presetName as TypeFaceTextView).text = AudioUtils.getProperTitle(audioWithBookmarks.audio)
                (binding.eqMenu as TypeFaceTextView).text = AudioUtils.getProperArtists(audioWithBookmarks.audio)
                (binding.equalizerSliders as TypeFaceTextView).text = run {
                    // An empty album name counts as no album. For example, 3 bookmarks on album X
                    // gives the plural string for 3 followed by " • X", and with no album only the
                    // plural string is shown.
                    val album = AudioUtils.getProperAlbum(audioWithBookmarks.audio)
                    val albumName = if (album.isNotEmpty()) album else null
                    val bookmarksText = viewHolder.context.resources
                        .getQuantityString(R.plurals.number_of_bookmarks, audioWithBookmarks.bookmarks.size, audioWithBookmarks.bookmarks.size)
                    if (albumName != null) "$bookmarksText • $albumName" else bookmarksText
                }
                // Loads the cover for the bookmark's Audio into the row's image view.
                AdapterCovers.load(binding.trebleKnob as ImageView, audioWithBookmarks.audio)
                (binding.bassKnob as MediaAwareRippleConstraintLayout)
                    .setOnClickListener {
                        @Suppress("UNCHECKED_CAST")
                        (callbacks as (AudioWithBookmarks) -> Unit)(audioWithBookmarks)
                    }
            }
            // Album tile. A null name or artist shows the unknown string. Tap and long press pass
            // the cover view and the full album list, with the position read when the tap happens.
            1 -> {
                val viewHolder = holder as `AdapterDashboardAlbums$Holder`
                val itemView = viewHolder.itemView
                val album = (this.items as List<*>)[position] as Album
                val binding = viewHolder.binding
                val cover = binding.menu as SquareImageView
                val button = binding.search as DynamicRippleLinearLayout
                AdapterCovers.load(cover, album)
                (binding.serverToggle as TypeFaceTextView).text = album.name ?: itemView.context.getString(R.string.unknown)
                (binding.label as TypeFaceTextView).text = album.artist ?: itemView.context.getString(R.string.unknown)
                @Suppress("UNCHECKED_CAST")
                val albums = this.items as List<Album>
                button.setOnClickListener {
                    (callbacks as GeneralAdapterCallbacks).onAlbumClicked(viewHolder.bindingAdapterPosition, cover, albums)
                }
                // The long-press handler returns true, which consumes the event so no click
                // follows it.
                button.setOnLongClickListener {
                    (callbacks as GeneralAdapterCallbacks).onAlbumLongClicked(albums, viewHolder.bindingAdapterPosition, cover)
                    true
                }
            }
            // Artist tile. The second line is the x_albums format filled with the artist's album
            // count.
            2 -> {
                val viewHolder = holder as `AdapterDashboardArtists$Holder`
                val itemView = viewHolder.itemView
                val artist = (this.items as List<*>)[position] as Artist
                val binding = viewHolder.binding
                val cover = binding.menu as SquareImageView
                val button = binding.search as DynamicRippleLinearLayout
                AdapterCovers.load(cover, artist)
                (binding.serverToggle as TypeFaceTextView).text = artist.name ?: itemView.context.getString(R.string.unknown)
                (binding.label as TypeFaceTextView).text = itemView.context.getString(R.string.x_albums, artist.albumCount)
                @Suppress("UNCHECKED_CAST")
                val artists = this.items as List<Artist>
                button.setOnClickListener {
                    (callbacks as GeneralAdapterCallbacks).onArtistClicked(viewHolder.bindingAdapterPosition, cover, artists)
                }
                button.setOnLongClickListener {
                    (callbacks as GeneralAdapterCallbacks).onArtistLongClicked(artists, viewHolder.bindingAdapterPosition, cover)
                    true
                }
            }
            // Panel tile. The icon goes in the start drawable slot at its intrinsic size, and the
            // tap reports the bound Panel object rather than its position.
            3 -> {
                val viewHolder = holder as `AdapterDashboardPanels$PanelHolder`
                val item = (this.items as ArrayList<*>)[position] as SimpleHomeViewModel.Companion.Panel
                val binding = viewHolder.binding
                (binding.warning as HighlightTextView).setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0)
                (binding.warning as HighlightTextView).text = viewHolder.itemView.context.getString(item.titleResId)
                (binding.warning as HighlightTextView).setOnClickListener {
                    (callbacks as PanelCallbacks).onPanelClicked(item)
                }
            }
            // Song tile. Tap and long press pass the cover and the whole song list to the song
            // callbacks.
            4 -> {
                val viewHolder = holder as `AdapterDashboardSongs$Holder`
                val audio = (this.items as List<*>)[position] as Audio
                val binding = viewHolder.binding
                AdapterCovers.load(binding.menu as SquareImageView, audio)
                (binding.serverToggle as TypeFaceTextView).text = AudioUtils.getProperTitle(audio)
                (binding.label as TypeFaceTextView).text = AudioUtils.getProperArtists(audio)
                val button = binding.search as DynamicRippleLinearLayout
                @Suppress("UNCHECKED_CAST")
                val songs = this.items as List<Audio>
                val cover = binding.menu as SquareImageView
                button.setOnClickListener {
                    (callbacks as GeneralAdapterCallbacks).onSongClicked(viewHolder.bindingAdapterPosition, cover, songs)
                }
                button.setOnLongClickListener {
                    (callbacks as GeneralAdapterCallbacks).onSongLongClicked(songs, viewHolder.bindingAdapterPosition, cover)
                    true
                }
            }
            // Recommended tile. Only the cover and the title are set, and the save slot is the tap
            // target that reports the position, the art view and the song list.
            5 -> {
                val viewHolder = holder as `AdapterRecommended$Holder`
                val binding = viewHolder.binding
                val list = this.items as List<*>
                if (!list.isEmpty()) {
                    val audio = list[position] as Audio
                    val saveButton = binding.save as SquareFrameLayout
                    val art = binding.cancel as ImageView
                    AdapterCovers.load(art, audio)
                    @Suppress("UNCHECKED_CAST")
                    val songs = list as List<Audio>
                    saveButton.setOnClickListener {
                        (callbacks as GeneralAdapterCallbacks).onSongClicked(viewHolder.bindingAdapterPosition, art, songs)
                    }
                    saveButton.setOnLongClickListener {
                        (callbacks as GeneralAdapterCallbacks).onSongLongClicked(songs, viewHolder.bindingAdapterPosition, art)
                        true
                    }
                    (binding.editText as TypeFaceTextView).text = AudioUtils.getProperTitle(audio)
                }
            }
            // Carousel tile. The rows can be of mixed kinds, and each kind fills the title and
            // label its own way. Audio and Album rows show the label, while Artist and Genre rows
            // hide it with GONE, so a recycled holder has to set the visibility again on every
            // bind.
            6 -> {
                val viewHolder = holder as `AdapterCarouselItems$Holder`
                val itemView = viewHolder.itemView
                val binding = viewHolder.binding
                val artFlow = this.items as ArtFlowData
                if (artFlow.items.isNotEmpty()) {
                    val item = artFlow.items[position]
                    val cover = binding.menu as SquareImageView
                    val button = binding.search as DynamicRippleLinearLayout
                    val label = binding.label as TypeFaceTextView
                    val toggle = binding.serverToggle as TypeFaceTextView
                    AdapterCovers.load(cover, item)
                    when (item) {
                        is Audio -> {
                            toggle.text = AudioUtils.getProperTitle(item)
                            label.text = AudioUtils.getProperArtists(item)
                            label.visibility = View.VISIBLE
                        }
                        is Album -> {
                            toggle.text = item.name ?: itemView.context.getString(R.string.unknown)
                            label.text = item.artist ?: itemView.context.getString(R.string.unknown)
                            label.visibility = View.VISIBLE
                        }
                        is Artist -> {
                            toggle.text = item.name ?: itemView.context.getString(R.string.unknown)
                            label.clearAnimation()
                            label.visibility = View.GONE
                        }
                        is Genre -> {
                            toggle.text = item.name ?: itemView.context.getString(R.string.unknown)
                            label.clearAnimation()
                            label.visibility = View.GONE
                            // Only Genre tiles set a transitionName, taken from the Genre's
                            // toString.
                            button.transitionName = item.toString()
                        }
                    }
                    // The click listener captures the bind-time position. The tapped kind goes
                    // to its own callback, with the items of that kind.
                    button.setOnClickListener {
                        // The as? cast makes a tap with no GeneralAdapterCallbacks set do nothing
                        // instead of throwing.
                        val callbacks = callbacks as? GeneralAdapterCallbacks ?: return@setOnClickListener
                        // The index is counted within the same kind only. For example, with items
                        // [Audio a, Album b, Audio c], tapping c passes index 1 in the list [a,
                        // c]. Genres are passed as the object itself with no list.
                        when (item) {
                            is Audio -> artFlow.items.filterIsInstance<Audio>().let { callbacks.onSongClicked(it.indexOf(item), cover, it) }
                            is Album -> artFlow.items.filterIsInstance<Album>().let { callbacks.onAlbumClicked(it.indexOf(item), cover, it) }
                            is Artist -> artFlow.items.filterIsInstance<Artist>().let { callbacks.onArtistClicked(it.indexOf(item), cover, it) }
                            is Genre -> callbacks.onGenreClicked(item, cover)
                        }
                    }
                }
            }
            // Finds the holder kind with instance checks, tried one after another, and returns
            // after the first match. A holder that matches none of them leaves the row as it was.
            7 -> {
                val viewHolder = holder as VerticalListViewHolder
                val item = (this.items as ArrayList<*>)[position] as Preference

                // The header shows only the title, written into the binding's value view.
                if (viewHolder is `GenericPreferencesAdapter$Header`) {
                    viewHolder.binding.value.setText(item.title)
                    return
                }
                if (viewHolder is `GenericPreferencesAdapter$SubHeader`) {
                    (viewHolder.binding.rootView as TypeFaceTextView).setText(item.title)
                    return
                }
                // Popup row. The value text is the String from valueProvider, or str when the
                // provider is absent or returns null, and a value of any other type fails the
                // cast. The tap reads the provider again at that moment, so the action gets the
                // current value.
                if (viewHolder is `GenericPreferencesAdapter$Popup`) {
                    val binding = viewHolder.binding
                    val title = binding.serverToggle as TypeFaceTextView
                    val value = binding.search as HighlightTextView
                    val summary = binding.label as TypeFaceTextView
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    // An icon of -1 means the preference has none, and the icon view is then left
                    // untouched.
                    if (icon != -1) {
                        (binding.menu as ThemeIcon).setImageResource(icon)
                    }
                    value.setOnClickListener { item.onPreferenceAction?.invoke(it, item.valueProvider?.get()) }
                    val currentValue = item.valueProvider
                    value.text = (if (currentValue != null) currentValue.get() as String? else null) ?: str
                    highlight(binding.serverToggle as TypeFaceTextView)
                    highlight(summary)
                    return
                }
                // Dialog row. The tap passes the view and a null value to the action.
                if (viewHolder is `GenericPreferencesAdapter$Dialog`) {
                    val binding = viewHolder.binding
                    val title = binding.title
                    val summary = binding.summary
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        binding.icon.setImageResource(icon)
                    }
                    // Requests a new layout from the parent when the row is attached. A holder not
                    // yet attached has no parent and skips this step.
                    val parent = binding.rootView.parent
                    if (parent != null) {
                        parent.requestLayout()
                    }
                    binding.container.setOnClickListener { item.onPreferenceAction?.invoke(it, null) }
                    highlight(binding.title)
                    highlight(summary)
                    return
                }
                // A slider needs a SeekbarState from valueProvider. A missing provider or a null
                // state throws IllegalStateException, and a value of another type fails the cast.
                if (viewHolder is `GenericPreferencesAdapter$Slider`) {
                    val currentValue = item.valueProvider
                    val seekbarState = (if (currentValue != null) currentValue.get() as SeekbarState? else null)
                        ?: throw IllegalStateException("SeekbarState cannot be null for slider preference")
                    val binding = viewHolder.binding
                    val title = binding.serverToggle as TypeFaceTextView
                    val summary = binding.label as TypeFaceTextView
                    val slider = binding.search as FelicitySeekbar
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        (binding.menu as ThemeIcon).setImageResource(icon)
                    }
                    // The bar gets its position, default and max from the state, with the minimum
                    // fixed at 0 and only the right-hand label shown.
                    slider.setProgress(seekbarState.position, false, false)
                    slider.setDefaultProgress(seekbarState.default)
                    slider.setMax(seekbarState.max)
                    slider.setMin(0F)
                    slider.setLeftLabelEnabled(false)
                    slider.setRightLabelEnabled(true)
                    // The right-hand label is computed by the state's provider for each position,
                    // with empty text when the provider returns null.
                    slider.setRightLabelProvider { position, waveX, waveY -> seekbarState.rightLabelProvider(position, waveX, waveY) ?: "" }
                    // The fromUser check keeps progress changes made in code from reaching the
                    // action. Only user drags report the seekbar and its progress.
                    slider.setOnSeekChangeListener { seekbar, progress, fromUser ->
                        if (fromUser) item.onPreferenceAction?.invoke(seekbar, progress)
                    }
                    highlight(binding.serverToggle as TypeFaceTextView)
                    highlight(summary)
                    return
                }
                // Panel row. The tap on the container calls the action with the view and a null
                // value.
                if (viewHolder is `GenericPreferencesAdapter$Panel`) {
                    val binding = viewHolder.binding
                    val title = binding.title
                    val summary = binding.summary
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        binding.icon.setImageResource(icon)
                    }
                    binding.container.setOnClickListener { item.onPreferenceAction?.invoke(it, null) }
                    highlight(binding.title)
                    highlight(summary)
                    return
                }
                // Switch row. A missing provider or a null value shows the switch unchecked, and a
                // value that is not Boolean fails the cast.
                if (viewHolder is `GenericPreferencesAdapter$Switch`) {
                    val binding = viewHolder.binding
                    val title = binding.serverToggle as TypeFaceTextView
                    val switch = binding.search as FelicitySwitch
                    val summary = binding.label as TypeFaceTextView
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        (binding.menu as ThemeIcon).setImageResource(icon)
                    }
                    val currentValue = item.valueProvider
                    switch.setCheckedInternal((if (currentValue != null) currentValue.get() as Boolean? else null) ?: false, false)
                    // The listener is replaced on every bind, so the action always receives this
                    // row's preference, the switch and the new checked value.
                    switch.setOnCheckedChangeListener { checked: Boolean -> item.onPreferenceAction?.invoke(switch, checked) }
                    highlight(binding.serverToggle as TypeFaceTextView)
                    highlight(summary)
                    return
                }
                // Warning rows show only the title, highlighted like any other preference text.
                if (viewHolder is `GenericPreferencesAdapter$Warning`) {
                    val binding = viewHolder.binding
                    (binding.warning as TypeFaceTextView).setText(item.title)
                    highlight(binding.warning as TypeFaceTextView)
                    return
                }
                // Button-group row. valueProvider may give a ButtonGroupState, holding the buttons
                // and the selected index, or a bare Int index. A null value throws, and any other
                // type fails the Int cast.
                if (viewHolder is `GenericPreferencesAdapter$ButtonGroup`) {
                    val binding = viewHolder.binding
                    (binding.editText as TypeFaceTextView).setText(item.title)
                    setSummary(binding.save as TypeFaceTextView, item)
                    val icon = item.icon
                    if (icon != -1) {
                        (binding.cancel as ThemeIcon).setImageResource(icon)
                    }
                    val currentValue = item.valueProvider
                    if ((if (currentValue != null) currentValue.get() else null) == null) {
                        throw IllegalStateException("ButtonGroupState cannot be null for button_group preference")
                    } else {
                        // The group is not kept by the binding, so it is found in the row.
                        val state = currentValue!!.get()
                        val group = viewHolder.itemView.findViewById<FelicityButtonGroup>(R.id.button_group)
                        // With a bare Int, the group keeps the buttons it already has and only the
                        // selection moves.
                        if (state is ButtonGroupState) {
                            @Suppress("UNCHECKED_CAST")
                            group.setButtons(state.buttons as List<FelicityButtonGroup.Companion.Button>)
                        }
                        group.setSelectedIndex(if (state is ButtonGroupState) state.selectedIndex else state as Int)
                        // The action receives the group and the index of the button the user
                        // selected.
                        group.setOnButtonSelectedListener { index, _ -> item.onPreferenceAction?.invoke(group, index) }
                    }
                    return
                }
                // Normal row. It binds exactly like the panel and link rows: title, summary,
                // optional icon, and a tap on the container calling the action with a null value.
                if (viewHolder is `GenericPreferencesAdapter$Normal`) {
                    val binding = viewHolder.binding
                    val title = binding.title
                    val summary = binding.summary
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        binding.icon.setImageResource(icon)
                    }
                    binding.container.setOnClickListener { item.onPreferenceAction?.invoke(it, null) }
                    highlight(binding.title)
                    highlight(summary)
                    return
                }
                // Link row, bound the same way as the normal row.
                if (viewHolder is `GenericPreferencesAdapter$Link`) {
                    val binding = viewHolder.binding
                    val title = binding.title
                    val summary = binding.summary
                    title.setText(item.title)
                    setSummary(summary, item)
                    val icon = item.icon
                    if (icon != -1) {
                        binding.icon.setImageResource(icon)
                    }
                    binding.container.setOnClickListener { item.onPreferenceAction?.invoke(it, null) }
                    highlight(binding.title)
                    highlight(summary)
                    return
                }
                // Info row. The tap is set on the binding's cancel slot, which onCreateViewHolder
                // filled with the root container, so the whole row responds.
                if (viewHolder is `GenericPreferencesAdapter$Info`) {
                    val binding = viewHolder.binding
                    val summary = binding.save as TypeFaceTextView
                    (binding.editText as TypeFaceTextView).setText(item.title)
                    setSummary(summary, item)
                    (binding.cancel as DynamicRippleLinearLayout).setOnClickListener { item.onPreferenceAction?.invoke(it, null) }
                    highlight(binding.editText as TypeFaceTextView)
                    highlight(summary)
                    return
                }
                // Reached only by a holder type outside the list above.
                return
            }
            // Lyrics result row: the track on the first line, the artist on the second, then the
            // album and duration.
            8 -> {
                val viewHolder = holder as `AdapterLrcSearch$LrcViewHolder`
                val result = ((this.callbacks as AsyncListDiffer<*>).currentList[position]) as LrcLibResponse
                val binding = viewHolder.binding

                (binding.equalizerSliders as TypeFaceTextView).text = result.trackName
                (binding.trebleKnob as TypeFaceTextView).text = result.artistName

                val albumNamex = result.albumName
                val albumx = if (albumNamex.isNullOrBlank()) null else albumNamex
                // Duration is in seconds and is formatted as elapsed time. For example, album A
                // with 245 seconds shows A, the separator, then 245 seconds as minutes and
                // seconds, while a null or blank album shows only the time.
                val durationText = DateUtils.formatElapsedTime(result.duration.toLong())

                (binding.bassKnob as TypeFaceTextView).text = albumx?.let { "$it · $durationText" } ?: durationText

                (binding.presetName as HighlightTextView).visibility = if (result.syncedLyrics.isNullOrBlank()) View.GONE else View.VISIBLE

                (binding.eqMenu as DynamicRippleConstraintLayout)
                    .setOnClickListener { (items as OnLyricsClicked).onClicked(result) }
            }
            // Metadata result row. The title falls back to str, and the artist line joins the
            // non-blank credit names with ", ", or shows str when there are no credits.
            9 -> {
                val viewHolder = holder as `AdapterMetadataSearch$MetadataViewHolder`
                val result = ((this.callbacks as AsyncListDiffer<*>).currentList[position]) as MusicBrainzRecordingResult
                val binding = viewHolder.binding

                (binding.serverToggle as TypeFaceTextView).text = result.title ?: str
                (binding.menu as TypeFaceTextView).text = result.artistCredit
                    ?.mapNotNull { credit -> credit.name?.takeIf { it.isNotBlank() } }
                    ?.joinToString(", ") ?: str

                // The album is taken from the first release only, and a blank title is treated as
                // absent.
                val album = result.releases?.firstOrNull()?.title?.takeIf { it.isNotBlank() }
                // length is in milliseconds and is divided by 1000 before formatting, so 215000
                // becomes 215 seconds.
                val durationx = result.length?.let { DateUtils.formatElapsedTime(it.toLong() / 1000L) }

                (binding.label as TypeFaceTextView).text = listOfNotNull(album, durationx).joinToString(" · ")

                (binding.search as DynamicRippleConstraintLayout)
                    .setOnClickListener { (items as OnRecordingClicked).onClicked(result) }
            }
            // Milkdrop page. It shows the preset's name, and a tap anywhere on the page calls the
            // shared lambda without saying which preset was tapped.
            10 -> {
                val viewHolder = holder as `AdapterMilkdropPager$PageViewHolder`
                val item = (this.items as List<*>)[position] as MilkdropPreset
                val binding = viewHolder.binding
                (binding.warning as DynamicRippleTextView).text = item.name
                (binding.rootView as FrameLayout).setOnClickListener {
                    @Suppress("UNCHECKED_CAST")
                    (callbacks as () -> Unit)()
                }
            }
            else -> {
                // Sidebar button. Its icon comes from the SidebarItem at this position.
                val viewHolder = holder as FelicitySideBar.SidebarVH
                val item = (this.items as ArrayList<*>)[position] as FelicitySideBar.SidebarItem
                val button = viewHolder.button
                button.setImageResource(item.icon)
                val sidebar = this.callbacks as FelicitySideBar
                // The position is read when the tap happens, and taps are dropped while the item
                // has no adapter position, such as during its removal.
                button.setOnClickListener {
                    val p = viewHolder.bindingAdapterPosition
                    if (p != RecyclerView.NO_POSITION) sidebar.onItemClicked(p)
                }
                // Rebinding replaces the background made in onCreateViewHolder with a new shape,
                // radius 250 on every corner and filled with the accent colour, and then sets the
                // circle colour from the sidebar.
                val accentColor = ThemeManager.accent.primaryAccentColor
                val radii = FloatArray(8)
                val innerRadii = FloatArray(8)
                try {
                    Arrays.fill(radii, 250F)
                    Arrays.fill(innerRadii, 250F)
                } catch (_: NullPointerException) {
                    Arrays.fill(radii, 16F)
                    Arrays.fill(innerRadii, 16F)
                }
                val shapeDrawable = ShapeDrawable(RoundRectShape(radii, null, innerRadii))
                shapeDrawable.paint.color = accentColor
                button.backgroundDrawable = shapeDrawable
                button.background = shapeDrawable
                button.setCircleColor(sidebar.itemBackgroundColor)
            }
        }
    }

    /**
     * Replaces the rows and animates the change. Old rows come from the carousel's ArtFlowData,
     * otherwise from items as a List, otherwise an empty list. DiffUtil compares rows by equals
     * for both identity and contents, so a row that stays equal is neither moved nor rebound. For
     * example, old [a, b] and new [b, c] removes a, inserts c and keeps b. The diff runs
     * synchronously on the calling thread.
     */
    fun updateData(newItems: List<*>) {
        val oldItems = (this.items as? ArtFlowData)?.items ?: this.items as? List<*> ?: emptyList<Any?>()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        }).also {
            // The carousel (id 6) keeps its ArtFlowData, with the new items under the same title.
            @Suppress("UNCHECKED_CAST")
            this.items = (this.items as? ArtFlowData)?.copy(items = newItems as List<Any>) ?: newItems
            // Runs after items is reassigned, so when RecyclerView reacts to the notifications,
            // getItemCount already reports the new size.
            it.dispatchUpdatesTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun setSummary(txtview: TextView, item: Preference) {
            when (val summary = item.summary) {
                is Int -> {
                    txtview.setText(summary)
                }
                is String -> {
                    txtview.text = summary
                }
                else -> {
                    txtview.text = ""
                }
            }
        }
    }

    // Marks every case-insensitive occurrence of the search keyword in the accent color
    fun highlight(txtview: TextView) {
        // Only valid for preference lists (id 7), where callbacks holds the keyword. Called for
        // any other id, this cast fails. A blank keyword leaves the text as it is.
        val substring = callbacks as String
        if (!substring.isBlank()) {
            if (!substring.isBlank()) {
                val string = txtview.text.toString()
                if (string.isNotEmpty()) {
                    val valueOf = SpannableString.valueOf(string)
                    // Both the text and the keyword are lowercased with the default locale, so
                    // matching ignores case. The spans are placed on the original text at the
                    // indices found in the lowercased copy.
                    val lowercase = string.lowercase(Locale.getDefault())
                    val lowercase2 = substring.lowercase(Locale.getDefault())
                    // A single empty state set matches every view state, so the accent colour
                    // shows whether the view is pressed, enabled or neither.
                    val colorStateList = ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(ThemeManager.accent.primaryAccentColor),
                    )
                    // Each search starts just after the previous match, so matches never overlap.
                    // For example, the keyword "eq" in "Equalizer EQ" matches at 0 and at 10.
                    var indexOf = lowercase.indexOf(lowercase2, 0, false)
                    while (indexOf >= 0) {
                        valueOf.setSpan(
                            TextAppearanceSpan(null, 1, -1, colorStateList, null),
                            indexOf,
                            indexOf + lowercase2.length,
                            33,
                        )
                        indexOf = lowercase.indexOf(lowercase2, indexOf + lowercase2.length, false)
                    }
                    // The view's text is replaced with the spanned copy even when nothing matched,
                    // which drops any spans the text already had.
                    txtview.text = valueOf
                }
            }
        }
    }
}
