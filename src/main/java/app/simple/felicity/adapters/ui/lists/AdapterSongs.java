/*
 * Feeds a RecyclerView with one of six song lists, chosen by the variant number, in a list, grid
 * or label row style chosen by layoutMode. Each constructor hands a copy of the caller's list to
 * an AsyncListDiffer that diffs on a two-thread pool shared by every instance, and every read of a
 * row goes through the differ's current list. getItemViewType maps layoutMode to 0, 1 or 2,
 * onCreateViewHolder turns that number into a holder class for the current variant, and onBind
 * fills a row only when it finds that same class, so the three methods must agree. Rows of
 * variants 0, 1 and 4 are Audio objects, while variants 2, 3 and 5 hold AudioWithStat, whose play
 * count, skip count or last-played time replaces the album line. Clicks and long clicks go to
 * generalAdapterCallbacks with the row's current position, the songs of the whole list and, where
 * the row has one, its cover view.
 */
package app.simple.felicity.adapters.ui.lists;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.simple.felicity.R;
import app.simple.felicity.callbacks.GeneralAdapterCallbacks;
import app.simple.felicity.constants.CommonPreferencesConstants;
import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.fastscroll.FastScrollAdapter;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.utils.TextViewUtils;
import app.simple.felicity.decorations.views.SquareImageView;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout;
import app.simple.felicity.adapters.AdapterCovers;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.AudioWithStat;
import app.simple.felicity.preferences.SharedPreferences;
import app.simple.felicity.repository.utils.AudioUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

/**
 * Adapter for the song lists (songs, favorites, most played, most skipped,
 * recently added and recently played) in list, grid and label layouts.
 */
public final class AdapterSongs extends FastScrollAdapter {

    /**
     * Receiver of row clicks and long clicks. It may stay null; onSongClicked and
     * onSongLongClicked then do nothing, so rows can be shown before a screen attaches its
     * callbacks.
     */
    public GeneralAdapterCallbacks generalAdapterCallbacks;

    /**
     * Which list is shown: 0 songs, 1 favorites, 2 most played, 3 most skipped,
     * 4 recently added, 5 recently played.
     */
    public int variant;

    /**
     * Owns the list on screen. Rows are read only through getCurrentList, which holds the list of
     * the last finished diff, not one still being diffed in the background.
     */
    public final AsyncListDiffer differ;

    /**
     * Decides the row style through getItemViewType. The constructors fill it from saved
     * preferences, read once for the orientation at that moment; the fourth constructor replaces
     * it with the mode it is given.
     */
    public CommonPreferencesConstants.LayoutMode layoutMode;

    /**
     * The variant picks three things at once: the number given to the diff callback, the pair of
     * preference keys for the layout mode, and the row type the other methods expect, Audio for 0,
     * 1 and 4 and AudioWithStat for 2, 3 and 5.
     */
    public AdapterSongs(int variant, List list) {
        this.variant = variant;
        // Each case builds the same pipeline and differs only in the diff callback number and the
        // preference keys. A value outside 1 to 5 takes the default branch with the songs keys,
        // while variant keeps the value passed in.
        switch (variant) {
            case 1:
                // AdapterListUpdateCallback turns the differ's results into the adapter's notify
                // calls, and the builder moves the diff work off the main thread onto the pool
                // from getDiffExecutor.
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(6)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                // Keys ending in portrait1 and landscape1; getLayoutMode reads only the key for
                // the current orientation.
                layoutMode = getLayoutMode("favorites_grid_size_portrait1", "favorites_grid_size_landscape1");
                setHasStableIds();
                // toList copies the caller's list, so later changes made by the caller to their
                // own list cannot alter what the differ is comparing on its background thread.
                differ.submitList(CollectionsKt.toList(list));
                break;
            case 2:
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(11)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                layoutMode = getLayoutMode("most_played_grid_size_portrait1", "most_played_grid_size_landscape1");
                setHasStableIds();
                differ.submitList(CollectionsKt.toList(list));
                break;
            case 3:
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(12)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                layoutMode = getLayoutMode("most_skipped_grid_size_portrait1", "most_skipped_grid_size_landscape1");
                setHasStableIds();
                differ.submitList(CollectionsKt.toList(list));
                break;
            case 4:
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(14)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                layoutMode = getLayoutMode("recently_added_grid_size_portrait1", "recently_added_grid_size_landscape1");
                setHasStableIds();
                differ.submitList(CollectionsKt.toList(list));
                break;
            case 5:
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(15)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                layoutMode = getLayoutMode("recently_played_grid_size_portrait1", "recently_played_grid_size_landscape1");
                setHasStableIds();
                differ.submitList(CollectionsKt.toList(list));
                break;
            // Variant 0, the plain songs list, lands here together with any unknown value.
            default:
                differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(18)).setBackgroundThreadExecutor(getDiffExecutor()).build());
                layoutMode = getLayoutMode("songs_grid_size_portrait1", "songs_grid_size_landscape1");
                setHasStableIds();
                differ.submitList(CollectionsKt.toList(list));
                break;
        }
    }

    /**
     * Builds the favorites pipeline and reads the favorites keys, but variant keeps its default of
     * 0, so getItemId, onBind, onViewRecycled and onCreateViewHolder take their variant 0 branches
     * and treat rows as Audio.
     */
    public AdapterSongs(List list) {
        differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(6)).setBackgroundThreadExecutor(getDiffExecutor()).build());
        layoutMode = getLayoutMode("favorites_grid_size_portrait1", "favorites_grid_size_landscape1");
        setHasStableIds();
        differ.submitList(CollectionsKt.toList(list));
    }

    /**
     * The boolean is never read. It only separates this signature from the single-argument one.
     * The most played configuration and layout keys are used, and variant is set to 2, so every
     * per-variant method takes its most played branch.
     */
    public AdapterSongs(List list, boolean ignored) {
        // Set before the differ is built, matching the most played diff callback number 11 and key
        // pair used just below.
        this.variant = 2;
        differ = new AsyncListDiffer(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(new AdapterYear$diffCallback$1(11)).setBackgroundThreadExecutor(getDiffExecutor()).build());
        layoutMode = getLayoutMode("most_played_grid_size_portrait1", "most_played_grid_size_landscape1");
        setHasStableIds();
        differ.submitList(CollectionsKt.toList(list));
    }

    /**
     * The songs list (variant 0) shown in the given layout mode.
     */
    public AdapterSongs(List list, CommonPreferencesConstants.LayoutMode layoutMode) {
        // The delegated constructor runs first and already reads the songs keys from preferences;
        // the given mode then replaces that result, so the stored preference has no effect on this
        // instance.
        this(0, list);
        this.layoutMode = layoutMode;
    }

    /** Diffs the new list against the shown one and applies it. */
    public void updateDataSet(List list) {
        // Copies the list and starts a background diff; the rows on screen change only when that
        // diff finishes. If another list is submitted before then, the differ keeps only the
        // latest one.
        differ.submitList(CollectionsKt.toList(list));
    }

    /**
     * Returns the differ's current list, which is read-only; callers that need to change it must
     * copy it first.
     */
    public List getDataSet() {
        return differ.getCurrentList();
    }

    /**
     * Lock shared by all instances, guarding only the lazy creation of the executor below.
     */
    private static final Object DIFF_EXECUTOR_LOCK = new Object();
    /**
     * One pool for every AdapterSongs, created on first use and never replaced afterwards.
     */
    private static ExecutorService diffExecutor;

    /**
     * Each constructor calls this while building its differ config, so the first adapter built
     * creates the pool and later ones reuse it.
     */
    private static ExecutorService getDiffExecutor() {
        // Creation is guarded by a lock. Two adapters built at the same moment therefore
        // see one pool instead of each creating its own and leaving one of them behind.
        synchronized (DIFF_EXECUTOR_LOCK) {
            if (diffExecutor == null) {
                // Two threads, so at most two diffs from all adapters run at the same time;
                // further submissions wait in the pool's queue.
                diffExecutor = Executors.newFixedThreadPool(2);
            }
        }
        return diffExecutor;
    }

    /**
     * Picks the key by orientation, reads the stored name and turns it into the enum. Example: in
     * portrait with no value saved under portraitKey the name is LIST_ONE; in landscape with
     * nothing saved it is GRID_TWO.
     */
    private static CommonPreferencesConstants.LayoutMode getLayoutMode(String portraitKey, String landscapeKey) {
        String mode;
        // Only the key for the current orientation is read, so the result matches the orientation
        // at the time the adapter is built.
        if (!SharedPreferences.isLandscape()) {
            mode = SharedPreferences.getSharedPreferences().getString(portraitKey, "LIST_ONE");
        } else {
            mode = SharedPreferences.getSharedPreferences().getString(landscapeKey, "GRID_TWO");
        }
        try {
            // valueOf needs the exact enum constant name. A stored name such as grid_two, or any
            // name no longer in the enum, throws IllegalArgumentException and the catch falls back
            // to LIST_ONE.
            return CommonPreferencesConstants.LayoutMode.valueOf(mode);
        } catch (IllegalArgumentException e) {
            // Unknown stored value
            return CommonPreferencesConstants.LayoutMode.LIST_ONE;
        }
    }

    /**
     * Builds the third text line for most played rows: the play count as a plural string, followed
     * by the album when the song has one.
     */
    public static final String buildPlayCountText(AdapterSongs songs, Context context, AudioWithStat stat) {
        String properAlbum = AudioUtils.getProperAlbum(stat.getAudio());
        // An empty album becomes null, so the result has no trailing separator for songs without
        // an album.
        if (properAlbum.length() <= 0) {
            properAlbum = null;
        }
        // getQuantityString uses the count twice, first to pick the plural form and then as the
        // format argument, so a count of 1 and a count of 3 can take different wording from
        // R.plurals.total_times.
        String playCount = context.getResources()
                .getQuantityString(R.plurals.total_times, stat.getPlayCount(), stat.getPlayCount());
        // Example: a count of 3 and album Blue give the total_times text for 3, then a space, a
        // bullet, a space and Blue. With no album, only the count text is returned.
        if (properAlbum != null) {
            return playCount + " \u2022 " + properAlbum;
        }
        return playCount;
    }

    /**
     * Same shape as buildPlayCountText but counts skips; most skipped rows show this text instead
     * of the album.
     */
    public static final String buildSkipCountText(AdapterSongs songs, Context context, AudioWithStat stat) {
        String properAlbum = AudioUtils.getProperAlbum(stat.getAudio());
        // Empty album is dropped here too, so the separator appears only when there is an album to
        // follow it.
        if (properAlbum.length() <= 0) {
            properAlbum = null;
        }
        String skipCount = context.getResources()
                .getQuantityString(R.plurals.total_times, stat.getSkipCount(), stat.getSkipCount());
        if (properAlbum != null) {
            return skipCount + " \u2022 " + properAlbum;
        }
        return skipCount;
    }

    /**
     * Builds the third line for recently played rows from the time last played and the album, and
     * needs no Context because DateUtils formats the time.
     */
    public static final CharSequence buildLastPlayedText(AdapterSongs songs, AudioWithStat stat) {
        String properAlbum = AudioUtils.getProperAlbum(stat.getAudio());
        if (properAlbum.length() <= 0) {
            properAlbum = null;
        }
        // Formats the stored last-played time relative to the current clock, abbreviated and no
        // finer than minutes, so two songs played seconds apart can show the same text. The text
        // shifts only when the row is bound again.
        CharSequence lastPlayed = DateUtils.getRelativeTimeSpanString(stat.getLastPlayed(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        // The relative time comes first and the album follows after the bullet, as in the count
        // builders.
        if (properAlbum != null) {
            return lastPlayed + " \u2022 " + properAlbum;
        }
        return lastPlayed;
    }

    /**
     * Unwraps each AudioWithStat into its Audio, keeping list order, so the callbacks receive
     * plain songs. It reads the differ's current list and expects AudioWithStat rows; Audio rows
     * would fail the cast.
     */
    public static final ArrayList getMostPlayedAudioList(AdapterSongs songs) {
        List audioWithStats = songs.differ.getCurrentList();
        // The result is a new list sized to the current one; an empty adapter yields an empty
        // list, and later submissions do not change a list already returned.
        ArrayList list = new ArrayList<>(audioWithStats.size());
        // Each element is cast, so the list must hold AudioWithStat only, as in variants 2, 3 and
        // 5.
        for (Object item : audioWithStats) {
            list.add(((AudioWithStat) item).getAudio());
        }
        return list;
    }

    /**
     * Same unwrapping as getMostPlayedAudioList, named for most skipped rows.
     */
    public static final ArrayList getMostSkippedAudioList(AdapterSongs songs) {
        List audioWithStats = songs.differ.getCurrentList();
        ArrayList list = new ArrayList<>(audioWithStats.size());
        for (Object item : audioWithStats) {
            list.add(((AudioWithStat) item).getAudio());
        }
        return list;
    }

    /**
     * Same unwrapping again, named for recently played rows.
     */
    public static final ArrayList getRecentlyPlayedAudioList(AdapterSongs songs) {
        List audioWithStats = songs.differ.getCurrentList();
        ArrayList list = new ArrayList<>(audioWithStats.size());
        for (Object item : audioWithStats) {
            list.add(((AudioWithStat) item).getAudio());
        }
        return list;
    }

    /**
     * The rows' songs as the callbacks take them: variants 2, 3 and 5 hold AudioWithStat rows,
     * whose songs are unwrapped.
     */
    private List<Audio> getAudioList() {
        // Variants 3 and 5 go through getMostPlayedAudioList as well; its unwrapping does not
        // depend on which statistic the rows carry. Example: for variant 5 with rows A and B, the
        // result is the list of A's song and B's song.
        if (variant == 2 || variant == 3 || variant == 5) {
            return getMostPlayedAudioList(this);
        }
        // Variants 0, 1 and 4 already hold Audio rows, so the differ's read-only list is passed on
        // unchanged.
        return differ.getCurrentList();
    }

    /** The row's cover: list rows have R.id.cover, grid rows R.id.album_art, label rows none. */
    private static ImageView getCover(RecyclerView.ViewHolder holder) {
        // Looks for R.id.cover first and falls back to R.id.album_art. If neither exists, as in
        // label rows, findViewById returns null.
        View cover = holder.itemView.findViewById(R.id.cover);
        if (cover == null) {
            cover = holder.itemView.findViewById(R.id.album_art);
        }
        // instanceof is false for null, so a missing view and a view of another type both give
        // null.
        return cover instanceof ImageView ? (ImageView) cover : null;
    }

    /**
     * Forwards a tap to the callbacks with the clicked row's position, a view for the transition
     * and the full song list.
     */
    private void onSongClicked(RecyclerView.ViewHolder holder, View view) {
        // Read at click time, not bind time: after a diff moves rows without rebinding them, the
        // holder still reports its real position. NO_POSITION appears when the holder is no longer
        // bound to a row or an update is pending, and the tap is then ignored.
        int position = holder.getBindingAdapterPosition();
        if (generalAdapterCallbacks != null && position != RecyclerView.NO_POSITION) {
            ImageView cover = getCover(holder);
            // Example: a label row has no cover, so the tapped container view is passed instead;
            // list and grid rows pass their cover image.
            generalAdapterCallbacks.onSongClicked(position, cover != null ? cover : view, getAudioList());
        }
    }

    /**
     * Long-press counterpart of onSongClicked. Unlike that method it passes getCover's result as
     * is, so label rows send null as the view.
     */
    private boolean onSongLongClicked(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (generalAdapterCallbacks != null && position != RecyclerView.NO_POSITION) {
            generalAdapterCallbacks.onSongLongClicked(getAudioList(), position, getCover(holder));
        }
        // Returns true in every case, even when the press is ignored, which tells Android the long
        // press was handled.
        return true;
    }

    @Override
    public int getItemCount() {
        // Every branch returns the same size of the differ's current list; an empty list shows no
        // rows.
        switch (variant) {
            case 0:
                return differ.getCurrentList().size();
            case 1:
                return differ.getCurrentList().size();
            case 2:
                return differ.getCurrentList().size();
            case 3:
                return differ.getCurrentList().size();
            case 4:
                return differ.getCurrentList().size();
            case 5:
                return differ.getCurrentList().size();
            default:
                return differ.getCurrentList().size();
        }
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its song's id, read straight from Audio rows in variants 0, 1 and 4 and
        // from the wrapped song in the others, so a song keeps its id when a diff moves it.
        switch (variant) {
            case 0:
                // getAllSongs, getSongs and getRecentSongs all return the differ's current list,
                // so these three branches read the same list.
                return ((Audio) getAllSongs().get(position)).getId();
            case 1:
                return ((Audio) getSongs().get(position)).getId();
            case 2:
                // The default branch also reads AudioWithStat, which covers variant 5 and any
                // other value not listed.
                return ((AudioWithStat) differ.getCurrentList().get(position)).getAudio().getId();
            case 3:
                return ((AudioWithStat) differ.getCurrentList().get(position)).getAudio().getId();
            case 4:
                return ((Audio) getRecentSongs().get(position)).getId();
            default:
                return ((AudioWithStat) differ.getCurrentList().get(position)).getAudio().getId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every variant maps the layout mode the same way: 2 for label, 1 for grid and 0 for list.
        // onCreateViewHolder decodes these numbers, so both must change together.
        switch (variant) {
            case 0:
                // isLabel is tested before isGrid, so a mode marked as both is shown as labels.
                // Example: a list mode with neither flag set returns 0.
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            case 1:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            case 2:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            case 3:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            case 4:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            case 5:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                if (layoutMode.isLabel) {
                    return 2;
                } else if (layoutMode.isGrid) {
                    return 1;
                } else {
                    return 0;
                }
        }
    }

    /**
     * Variant 1 reads rows through this name; it is the same list as getDataSet.
     */
    public List getSongs() {
        return differ.getCurrentList();
    }

    /**
     * Variant 4 reads rows through this name; same list again.
     */
    public List getRecentSongs() {
        return differ.getCurrentList();
    }

    /**
     * Variant 0 reads rows through this name; same list again.
     */
    public List getAllSongs() {
        return differ.getCurrentList();
    }

    @Override
    public void onBind(VerticalListViewHolder holder, int position, boolean isLast) {
        // Fills one row. The variant selects the row type in the list, and the holder's class
        // selects which views to fill; a holder that matches none of a variant's classes is left
        // as it was.
        switch (variant) {
            case 0:
                // Variant 0 rows must be Audio; any other element type fails this cast.
                Audio audio = (Audio) getAllSongs().get(position);

                // Holder classes come from onCreateViewHolder's variant 0 branch. Each row style
                // has its own binding field names, listed at the start of its branch.
                if (holder instanceof AdapterSongs$ListHolder) {
                    AdapterSongs$ListHolder valueHolder = ((AdapterSongs$ListHolder) holder);
                    // In list rows presetName is the title, bassKnob the clickable container,
                    // eqMenu the artists, equalizerSliders the album and trebleKnob the cover.
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio));
                    // Artists and album go through AudioUtils helpers rather than the raw fields,
                    // unlike some branches below.
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, AudioUtils.getProperAlbum(audio));

                    // Quality badge next to the title
                    switch (audio.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            // The badge is set again on every bind, and this branch clears it;
                            // without it a recycled row would keep the badge of the song it showed
                            // before.
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    // Set on every bind, including the last row, so the container always carries
                    // the id of the song it shows.
                    container.setAudioID(audio.getId());

                    // When isLast is true the cover is not loaded and no listeners are attached,
                    // so those views keep whatever an earlier bind of the same holder left on
                    // them.
                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio);
                        // The listeners capture the holder, not the position, so they resolve the
                        // row only when pressed and stay right after rows move.
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterSongs$GridHolder) {
                    // Grid rows swap two binding fields compared with list rows: trebleKnob is the
                    // container and bassKnob the square cover. onViewRecycled relies on the same
                    // mapping.
                    AdapterSongs$GridHolder valueHolder = ((AdapterSongs$GridHolder) holder);
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    // Grid mode is enabled on each bind of a grid holder. Grid rows carry no
                    // quality badge.
                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, AudioUtils.getProperAlbum(audio));

                    container.setAudioID(audio.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterSongs$LabelHolder) {
                    AdapterSongs$LabelHolder valueHolder = ((AdapterSongs$LabelHolder) holder);
                    // Label rows use other bindings: serverToggle is the title, label the artists,
                    // search the album and menu a linear container.
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.search, AudioUtils.getProperAlbum(audio));

                    switch (audio.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio.getId());

                    // Label rows have no cover to load, so only the listeners depend on isLast.
                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
            case 1:
                // Variant 1 rows are Audio, read through getSongs.
                Audio audio1 = (Audio) getSongs().get(position);

                if (holder instanceof AdapterFavorites$ListHolder) {
                    AdapterFavorites$ListHolder valueHolder = ((AdapterFavorites$ListHolder) holder);
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio1));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio1));
                    // This branch shows the raw album from getAlbum, not getProperAlbum as
                    // variants 0 and 4 do.
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, audio1.getAlbum());

                    switch (audio1.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio1.getId());

                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio1);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterFavorites$GridHolder) {
                    AdapterFavorites$GridHolder valueHolder = ((AdapterFavorites$GridHolder) holder);
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio1));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio1));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, audio1.getAlbum());

                    container.setAudioID(audio1.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio1);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterFavorites$LabelHolder) {
                    AdapterFavorites$LabelHolder valueHolder = ((AdapterFavorites$LabelHolder) holder);
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio1));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio1));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.search, audio1.getAlbum());

                    switch (audio1.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio1.getId());

                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
            case 2:
                // Variant 2 rows are AudioWithStat; the song is unwrapped inside each holder
                // branch.
                AudioWithStat audioWithStat = (AudioWithStat) differ.getCurrentList().get(position);

                if (holder instanceof AdapterMostPlayed$ListHolder) {
                    AdapterMostPlayed$ListHolder valueHolder = ((AdapterMostPlayed$ListHolder) holder);
                    // The third text line shows buildPlayCountText instead of the album; it is set
                    // directly with setText, not through setTextOrUnknown.
                    Audio audio2 = audioWithStat.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio2));

                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildPlayCountText(this, valueHolder.context, audioWithStat));

                    switch (audio2.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio2);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterMostPlayed$GridHolder) {
                    // Same grid field mapping as variant 0, with the play count text in place of
                    // the album.
                    AdapterMostPlayed$GridHolder valueHolder = ((AdapterMostPlayed$GridHolder) holder);
                    Audio audio2 = audioWithStat.getAudio();
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio2));
                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildPlayCountText(this, valueHolder.context, audioWithStat));

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio2);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterMostPlayed$LabelHolder) {
                    // Label holder for variant 2; the search field carries the play count text.
                    AdapterMostPlayed$LabelHolder valueHolder = ((AdapterMostPlayed$LabelHolder) holder);
                    Audio audio2 = audioWithStat.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio2));
                    ((TypeFaceTextView) valueHolder.binding.search).setText(buildPlayCountText(this, valueHolder.context, audioWithStat));

                    switch (audio2.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
            case 3:
                // Variant 3 rows are AudioWithStat and show the skip count text where other
                // variants show the album.
                AudioWithStat audioWithStat1 = (AudioWithStat) differ.getCurrentList().get(position);

                if (holder instanceof AdapterMostSkipped$ListHolder) {
                    AdapterMostSkipped$ListHolder valueHolder = ((AdapterMostSkipped$ListHolder) holder);
                    Audio audio2 = audioWithStat1.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio2));

                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildSkipCountText(this, valueHolder.context, audioWithStat1));

                    switch (audio2.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio2);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterMostSkipped$GridHolder) {
                    // Grid holder for variant 3; bassKnob is the cover and trebleKnob the
                    // container.
                    AdapterMostSkipped$GridHolder valueHolder = ((AdapterMostSkipped$GridHolder) holder);
                    Audio audio2 = audioWithStat1.getAudio();
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio2));
                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildSkipCountText(this, valueHolder.context, audioWithStat1));

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio2);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterMostSkipped$LabelHolder) {
                    // Label holder for variant 3; the search field carries the skip count text.
                    AdapterMostSkipped$LabelHolder valueHolder = ((AdapterMostSkipped$LabelHolder) holder);
                    Audio audio2 = audioWithStat1.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio2));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio2));
                    ((TypeFaceTextView) valueHolder.binding.search).setText(buildSkipCountText(this, valueHolder.context, audioWithStat1));

                    switch (audio2.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio2.getId());

                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
            case 4:
                // Variant 4 rows are Audio, read through getRecentSongs, and are filled like
                // variant 0 with AudioUtils helpers.
                Audio audio3 = (Audio) getRecentSongs().get(position);

                if (holder instanceof AdapterRecentlyAdded$ListHolder) {
                    AdapterRecentlyAdded$ListHolder valueHolder = ((AdapterRecentlyAdded$ListHolder) holder);
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, AudioUtils.getProperAlbum(audio3));

                    switch (audio3.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio3.getId());

                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio3);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterRecentlyAdded$GridHolder) {
                    // Grid holder for variant 4, with the same field mapping as the other grids.
                    AdapterRecentlyAdded$GridHolder valueHolder = ((AdapterRecentlyAdded$GridHolder) holder);
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.equalizerSliders, AudioUtils.getProperAlbum(audio3));

                    container.setAudioID(audio3.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio3);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterRecentlyAdded$LabelHolder) {
                    // Label holder for variant 4; no cover is loaded.
                    AdapterRecentlyAdded$LabelHolder valueHolder = ((AdapterRecentlyAdded$LabelHolder) holder);
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio3));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.search, AudioUtils.getProperAlbum(audio3));

                    switch (audio3.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio3.getId());

                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
            default:
                // The default branch serves variant 5 and any other value, reading AudioWithStat
                // rows and showing the last-played text.
                AudioWithStat audioWithStat2 = (AudioWithStat) differ.getCurrentList().get(position);

                if (holder instanceof AdapterRecentlyPlayed$ListHolder) {
                    AdapterRecentlyPlayed$ListHolder valueHolder = ((AdapterRecentlyPlayed$ListHolder) holder);
                    Audio audio4 = audioWithStat2.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.presetName;
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.bassKnob;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio4));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, AudioUtils.getProperArtists(audio4));

                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildLastPlayedText(this, audioWithStat2));

                    switch (audio4.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio4.getId());

                    if (!isLast) {
                        AdapterCovers.load((ImageView) valueHolder.binding.trebleKnob, audio4);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterRecentlyPlayed$GridHolder) {
                    // Grid holder for recently played rows.
                    AdapterRecentlyPlayed$GridHolder valueHolder = ((AdapterRecentlyPlayed$GridHolder) holder);
                    Audio audio4 = audioWithStat2.getAudio();
                    MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) valueHolder.binding.trebleKnob;

                    container.setEnableGridMode(true);

                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.presetName, AudioUtils.getProperTitle(audio4));
                    // This grid line shows the raw getArtist value, while the list and label rows
                    // of this variant use getProperArtists.
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.eqMenu, audio4.getArtist());
                    ((TypeFaceTextView) valueHolder.binding.equalizerSliders).setText(buildLastPlayedText(this, audioWithStat2));

                    container.setAudioID(audio4.getId());

                    if (!isLast) {
                        AdapterCovers.load((SquareImageView) valueHolder.binding.bassKnob, audio4);
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                } else if (holder instanceof AdapterRecentlyPlayed$LabelHolder) {
                    // Label holder for recently played rows; the search field carries the
                    // last-played text.
                    AdapterRecentlyPlayed$LabelHolder valueHolder = ((AdapterRecentlyPlayed$LabelHolder) holder);
                    Audio audio4 = audioWithStat2.getAudio();
                    TypeFaceTextView title = (TypeFaceTextView) valueHolder.binding.serverToggle;
                    MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) valueHolder.binding.menu;

                    TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio4));
                    TextViewUtils.setTextOrUnknown((TypeFaceTextView) valueHolder.binding.label, AudioUtils.getProperArtists(audio4));
                    ((TypeFaceTextView) valueHolder.binding.search).setText(buildLastPlayedText(this, audioWithStat2));

                    switch (audio4.getAudioQuality()) {
                        case 2:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hq_12dp, 0);
                            break;
                        case 3:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_lossless_12dp, 0);
                            break;
                        case 4:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_hires_12dp, 0);
                            break;
                        default:
                            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                            break;
                    }

                    container.setAudioID(audio4.getId());

                    if (!isLast) {
                        container.setOnLongClickListener(v -> onSongLongClicked(valueHolder));
                        container.setOnClickListener(v -> onSongClicked(valueHolder, v));
                    }
                }
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (variant) {
            case 0:
                VerticalListViewHolder valueHolder = (VerticalListViewHolder) holder;
                // Stops a running item animation so the reused view does not start its next bind
                // mid-animation.
                valueHolder.itemView.clearAnimation();
                if (valueHolder instanceof AdapterSongs$ListHolder) {
                    AdapterSongs$ListHolder valueHolder1 = ((AdapterSongs$ListHolder) valueHolder);
                    // Glide's clear cancels a pending cover load and releases the image, so a late
                    // result cannot land in a view now showing another song. It clears the same
                    // field onBind loads into, trebleKnob for list rows.
                    Glide.with((ImageView) valueHolder1.binding.trebleKnob).clear((ImageView) valueHolder1.binding.trebleKnob);
                } else if (valueHolder instanceof AdapterSongs$GridHolder) {
                    AdapterSongs$GridHolder valueHolder1 = ((AdapterSongs$GridHolder) valueHolder);
                    // For grid rows the cover is bassKnob, matching the field AdapterCovers.load
                    // fills in onBind.
                    Glide.with((SquareImageView) valueHolder1.binding.bassKnob).clear((SquareImageView) valueHolder1.binding.bassKnob);
                }
                break;
            case 1:
                VerticalListViewHolder valueHolder2 = (VerticalListViewHolder) holder;
                valueHolder2.itemView.clearAnimation();
                if (valueHolder2 instanceof AdapterFavorites$ListHolder) {
                    AdapterFavorites$ListHolder valueHolder1 = ((AdapterFavorites$ListHolder) valueHolder2);
                    Glide.with((ImageView) valueHolder1.binding.trebleKnob).clear((ImageView) valueHolder1.binding.trebleKnob);
                } else if (valueHolder2 instanceof AdapterFavorites$GridHolder) {
                    AdapterFavorites$GridHolder valueHolder1 = ((AdapterFavorites$GridHolder) valueHolder2);
                    Glide.with((SquareImageView) valueHolder1.binding.bassKnob).clear((SquareImageView) valueHolder1.binding.bassKnob);
                }
                break;
            case 2:
                VerticalListViewHolder valueHolder3 = (VerticalListViewHolder) holder;
                valueHolder3.itemView.clearAnimation();
                if (valueHolder3 instanceof AdapterMostPlayed$ListHolder) {
                    AdapterMostPlayed$ListHolder valueHolder4 = ((AdapterMostPlayed$ListHolder) valueHolder3);
                    Glide.with((ImageView) valueHolder4.binding.trebleKnob).clear((ImageView) valueHolder4.binding.trebleKnob);
                } else if (valueHolder3 instanceof AdapterMostPlayed$GridHolder) {
                    AdapterMostPlayed$GridHolder valueHolder4 = ((AdapterMostPlayed$GridHolder) valueHolder3);
                    Glide.with((SquareImageView) valueHolder4.binding.bassKnob).clear((SquareImageView) valueHolder4.binding.bassKnob);
                }
                break;
            case 3:
                VerticalListViewHolder valueHolder5 = (VerticalListViewHolder) holder;
                valueHolder5.itemView.clearAnimation();
                if (valueHolder5 instanceof AdapterMostSkipped$ListHolder) {
                    AdapterMostSkipped$ListHolder valueHolder6 = ((AdapterMostSkipped$ListHolder) valueHolder5);
                    Glide.with((ImageView) valueHolder6.binding.trebleKnob).clear((ImageView) valueHolder6.binding.trebleKnob);
                } else if (valueHolder5 instanceof AdapterMostSkipped$GridHolder) {
                    AdapterMostSkipped$GridHolder valueHolder6 = ((AdapterMostSkipped$GridHolder) valueHolder5);
                    Glide.with((SquareImageView) valueHolder6.binding.bassKnob).clear((SquareImageView) valueHolder6.binding.bassKnob);
                }
                break;
            case 4:
                VerticalListViewHolder valueHolder7 = (VerticalListViewHolder) holder;
                valueHolder7.itemView.clearAnimation();
                if (valueHolder7 instanceof AdapterRecentlyAdded$ListHolder) {
                    AdapterRecentlyAdded$ListHolder valueHolder8 = ((AdapterRecentlyAdded$ListHolder) valueHolder7);
                    Glide.with((ImageView) valueHolder8.binding.trebleKnob).clear((ImageView) valueHolder8.binding.trebleKnob);
                } else if (valueHolder7 instanceof AdapterRecentlyAdded$GridHolder) {
                    AdapterRecentlyAdded$GridHolder valueHolder8 = ((AdapterRecentlyAdded$GridHolder) valueHolder7);
                    Glide.with((SquareImageView) valueHolder8.binding.bassKnob).clear((SquareImageView) valueHolder8.binding.bassKnob);
                }
                break;
            default:
                // Default branch, matching the recently played holders that onCreateViewHolder and
                // onBind use for variant 5 and unknown values.
                VerticalListViewHolder valueHolder9 = (VerticalListViewHolder) holder;
                valueHolder9.itemView.clearAnimation();
                if (valueHolder9 instanceof AdapterRecentlyPlayed$ListHolder) {
                    AdapterRecentlyPlayed$ListHolder valueHolder10 = ((AdapterRecentlyPlayed$ListHolder) valueHolder9);
                    Glide.with((ImageView) valueHolder10.binding.trebleKnob).clear((ImageView) valueHolder10.binding.trebleKnob);
                } else if (valueHolder9 instanceof AdapterRecentlyPlayed$GridHolder) {
                    AdapterRecentlyPlayed$GridHolder valueHolder10 = ((AdapterRecentlyPlayed$GridHolder) valueHolder9);
                    Glide.with((SquareImageView) valueHolder10.binding.bassKnob).clear((SquareImageView) valueHolder10.binding.bassKnob);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (variant) {
            case 0:
                RecyclerView.ViewHolder holder;

                // 1 means grid: inflates ScreenEqualizerBinding.inflate and wraps it in the
                // variant's grid holder.
                if (viewType == 1) {
                    holder = new AdapterSongs$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    // 2 means label, using HeaderHomeBinding.inflateStyleLabels.
                    holder = new AdapterSongs$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    // Any other number, including 0, gives a list row from inflateList.
                    holder = new AdapterSongs$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder;
            case 1:
                RecyclerView.ViewHolder holder1;

                if (viewType == 1) {
                    holder1 = new AdapterFavorites$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    holder1 = new AdapterFavorites$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    holder1 = new AdapterFavorites$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder1;
            case 2:
                RecyclerView.ViewHolder holder2;

                if (viewType == 1) {
                    holder2 = new AdapterMostPlayed$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    holder2 = new AdapterMostPlayed$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    holder2 = new AdapterMostPlayed$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder2;
            case 3:
                RecyclerView.ViewHolder holder3;

                if (viewType == 1) {
                    holder3 = new AdapterMostSkipped$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    holder3 = new AdapterMostSkipped$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    holder3 = new AdapterMostSkipped$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder3;
            case 4:
                RecyclerView.ViewHolder holder4;

                if (viewType == 1) {
                    holder4 = new AdapterRecentlyAdded$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    holder4 = new AdapterRecentlyAdded$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    holder4 = new AdapterRecentlyAdded$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder4;
            // Variant 5 and any unknown value get the recently played holders, so onBind's default
            // branch finds its classes.
            default:
                RecyclerView.ViewHolder holder5;

                if (viewType == 1) {
                    holder5 = new AdapterRecentlyPlayed$GridHolder(this, ScreenEqualizerBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                } else if (viewType == 2) {
                    holder5 = new AdapterRecentlyPlayed$LabelHolder(this, HeaderHomeBinding.inflateStyleLabels(LayoutInflater.from(parent.getContext()), parent));
                } else {
                    holder5 = new AdapterRecentlyPlayed$ListHolder(this, ScreenEqualizerBinding.inflateList(LayoutInflater.from(parent.getContext()), parent));
                }

                return holder5;
        }
    }
}
