/*
 * A RecyclerView adapter that shows search results as section headers, songs, albums, artists and
 * genres. The displayed SearchAdapterItem list lives in an AsyncListDiffer, and getItemViewType
 * turns each item's class, plus the layout mode for songs, into a view type number.
 * onCreateViewHolder inflates the holder for that number, onBind fills it and wires taps to
 * generalAdapterCallbacks, and onViewRecycled cancels cover loads. The songs, albums, artists and
 * genres lists are separate from the differ list. The click callbacks find positions in them with
 * indexOf, so they need to hold the objects that are on screen.
 */
package app.simple.felicity.adapters.ui.lists;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.adapters.ui.page.PageAdapterClickListener;
import app.simple.felicity.callbacks.GeneralAdapterCallbacks;
import app.simple.felicity.constants.CommonPreferencesConstants;
import app.simple.felicity.databinding.AdapterHomeSimpleGroupBinding;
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
import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.models.Genre;
import app.simple.felicity.preferences.SharedPreferences;
import app.simple.felicity.repository.utils.AudioUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;


public final class AdapterSearch extends FastScrollAdapter {

    /**
     * These four lists are the source lists for the callbacks. Each long click passes one whole
     * list and the index of the tapped object, found with indexOf, which is -1 when the object is
     * absent. None of these lists feeds getItems or getItemCount.
     */
    public ArrayList<Audio> songs = new ArrayList<>();
    public ArrayList<Album> albums = new ArrayList<>();
    public ArrayList<Artist> artists = new ArrayList<>();
    public ArrayList<Genre> genres = new ArrayList<>();
    /**
     * The long-click handlers and the genre click handler check this for null and then do nothing.
     * Long clicks still return true in that case, so they count as consumed.
     */
    public GeneralAdapterCallbacks generalAdapterCallbacks;
    /**
     * getItemViewType reads this on every call for a song item. A new value therefore decides
     * which of the three song holders a position gets the next time it is laid out.
     */
    public CommonPreferencesConstants.LayoutMode layoutMode;
    public final AsyncListDiffer differ;

    /**
     * Reads the starting layout mode from the preference for the current orientation, then builds
     * the differ that holds the displayed list.
     */
    public AdapterSearch() {
        CommonPreferencesConstants.LayoutMode mode;
        // Portrait and landscape use separate preference keys with different defaults: LIST_ONE
        // for portrait and GRID_TWO for landscape.
        if (!SharedPreferences.isLandscape()) {
            String value = SharedPreferences.getSharedPreferences().getString(
                    "search_grid_size_portrait1", "LIST_ONE");
            try {
                // valueOf throws IllegalArgumentException when the stored name matches no
                // LayoutMode constant. The catch falls back to the orientation's default, so
                // construction does not fail.
                mode = CommonPreferencesConstants.LayoutMode.valueOf(value);
            } catch (IllegalArgumentException e) {
                mode = CommonPreferencesConstants.LayoutMode.LIST_ONE;
            }
        } else {
            String value = SharedPreferences.getSharedPreferences().getString(
                    "search_grid_size_landscape1", "GRID_TWO");
            try {
                // Same fallback for landscape, ending at GRID_TWO.
                mode = CommonPreferencesConstants.LayoutMode.valueOf(value);
            } catch (IllegalArgumentException e) {
                mode = CommonPreferencesConstants.LayoutMode.GRID_TWO;
            }
        }

        this.layoutMode = mode;
        // This is the ItemCallback the differ uses to decide which old and new items are the same
        // and which have changed.
        AdapterYear$diffCallback$1 diffCallback = new AdapterYear$diffCallback$1(16);
        // Forwards the differ's insert, remove, move and change results to this adapter's notify
        // methods, so rows animate instead of being fully rebound.
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        AsyncDifferConfig<Object> differConfig = new AsyncDifferConfig.Builder<Object>(diffCallback).build();
        // Diffs run on the differ's background executor. A finished result replaces the list that
        // getItems reads and reaches the adapter through the update callback.
        this.differ = new AsyncListDiffer(updateCallback, differConfig);
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list. The count changes only when a submitted list has been
        // applied, not when songs or the other source lists change.
        return this.getItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // These numbers must match the cases in onCreateViewHolder: 0 header, 1 song list, 2 song
        // grid, 3 song label, 4 album, 5 artist, 6 genre.
        SearchAdapterItem item = this.getItems().get(position);
        if (item instanceof SearchAdapterItem.Header) {
            return 0;
        }
        if (item instanceof SearchAdapterItem.AlbumItem) {
            return 4;
        }
        if (item instanceof SearchAdapterItem.ArtistItem) {
            return 5;
        }
        if (item instanceof SearchAdapterItem.GenreItem) {
            return 6;
        }
        if (item instanceof SearchAdapterItem.SongItem) {
            // Songs are shown as label, grid or list depending on the layout mode
            CommonPreferencesConstants.LayoutMode mode = this.layoutMode;
            // Label is tested before grid, so a mode with both flags set gets the label row. A
            // mode with neither flag falls through to type 1, the list row.
            if (mode.isLabel) {
                return 3;
            }
            if (mode.isGrid) {
                return 2;
            }
            return 1;
        }
        // Reached only for a SearchAdapterItem subtype that has no row type here, such as one
        // added without a matching case.
        throw new IllegalStateException();
    }

    /**
     * Every count, view type and bind reads this list. AsyncListDiffer returns an empty list until
     * a list has been submitted to it.
     */
    public final List<SearchAdapterItem> getItems() {
        List<SearchAdapterItem> items = this.differ.getCurrentList();
        return items;
    }

    /**
     * Fills the holder at position from getItems. When partial is true, the song, album and artist
     * rows refresh only their text and ids and keep the cover and listeners from the last full
     * bind.
     */
    @Override
    public final void onBind(VerticalListViewHolder holder, int position, boolean partial) {
        // Each branch casts the item at position to the subtype its holder was made for. This
        // holds because getItemViewType and onCreateViewHolder pair each item class with exactly
        // one holder class.
        if (holder instanceof AdapterSearch$HeaderHolder) {
            AdapterSearch$HeaderHolder headerHolder = (AdapterSearch$HeaderHolder) holder;
            SearchAdapterItem.Header header = (SearchAdapterItem.Header) getItems().get(position);
            headerHolder.binding.groupTitle.setText(header.title);
        } else if (holder instanceof AdapterSearch$SongListHolder) {
            AdapterSearch$SongListHolder songListHolder = (AdapterSearch$SongListHolder) holder;
            SearchAdapterItem.SongItem item = (SearchAdapterItem.SongItem) getItems().get(position);
            // This is the holder's adapter reference. The listeners read callbacks and songs
            // through it when they are tapped, not at bind time.
            AdapterSearch adapter = songListHolder.search;
            Audio audio = item.audio;
            ScreenEqualizerBinding binding = songListHolder.binding;
            // In the list row, presetName is the title, eqMenu shows the artists and
            // equalizerSliders the album. bassKnob is the clickable container and trebleKnob the
            // cover.
            TypeFaceTextView title = (TypeFaceTextView) binding.presetName;
            MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) binding.bassKnob;
            TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.eqMenu, AudioUtils.getProperArtists(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.equalizerSliders,
                    AudioUtils.getProperAlbum(audio));
            // Quality badge next to the title
            switch (audio.getAudioQuality()) {
                // Quality values 2, 3 and 4 each get an end badge. Any other value clears all
                // compound drawables, so a recycled row does not keep the badge of the song it
                // showed before.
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
            // The audio id is set even on partial binds, so the container's id always matches the
            // song now at this position.
            container.setAudioID(audio.getId());
            // The listeners below capture this audio. A partial bind does not replace them, so
            // they keep whichever song was captured at the last full bind.
            if (!partial) {
                AdapterCovers.load((ImageView) binding.trebleKnob, audio);
                container.setOnLongClickListener(v -> {
                    if (adapter.generalAdapterCallbacks != null) {
                        // Passes the whole songs list and the index of this audio in it, plus the
                        // cover view. indexOf compares with equals and returns -1 when songs lacks
                        // this audio.
                        adapter.generalAdapterCallbacks.onSongLongClicked(adapter.songs, adapter.songs.indexOf(audio), (ImageView) binding.trebleKnob);
                    }
                    return true;
                });
                container.setOnClickListener(new PageAdapterClickListener(songListHolder, adapter, audio, 7));
            }
        } else if (holder instanceof AdapterSearch$SongGridHolder) {
            AdapterSearch$SongGridHolder songGridHolder = (AdapterSearch$SongGridHolder) holder;
            SearchAdapterItem.SongItem item = (SearchAdapterItem.SongItem) getItems().get(position);
            AdapterSearch adapter = songGridHolder.search;
            Audio audio = item.audio;
            ScreenEqualizerBinding binding = songGridHolder.binding;
            // In the grid row the view roles swap compared with the list row: trebleKnob is the
            // clickable container and bassKnob is the square cover. onViewRecycled clears that
            // same cover view.
            MediaAwareRippleConstraintLayout container = (MediaAwareRippleConstraintLayout) binding.trebleKnob;
            // Set on every bind, partial ones included. Nothing in this adapter turns grid mode
            // off again.
            container.setEnableGridMode(true);
            // Grid rows show no quality badge, so their title's compound drawables are never
            // touched.
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.presetName, AudioUtils.getProperTitle(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.eqMenu, AudioUtils.getProperArtists(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.equalizerSliders,
                    AudioUtils.getProperAlbum(audio));
            container.setAudioID(audio.getId());
            if (!partial) {
                AdapterCovers.load((SquareImageView) binding.bassKnob, audio);
                container.setOnLongClickListener(v -> {
                    if (adapter.generalAdapterCallbacks != null) {
                        // Unlike the list row, the grid long click passes no cover view.
                        adapter.generalAdapterCallbacks.onSongLongClicked(adapter.songs, adapter.songs.indexOf(audio), null);
                    }
                    return true;
                });
                container.setOnClickListener(new PageAdapterClickListener(songGridHolder, adapter, audio, 5));
            }
        } else if (holder instanceof AdapterSearch$SongLabelHolder) {
            AdapterSearch$SongLabelHolder songLabelHolder = (AdapterSearch$SongLabelHolder) holder;
            SearchAdapterItem.SongItem item = (SearchAdapterItem.SongItem) getItems().get(position);
            AdapterSearch adapter = songLabelHolder.search;
            Audio audio = item.audio;
            HeaderHomeBinding binding = songLabelHolder.binding;
            // The label row uses a HeaderHomeBinding: serverToggle is the title, label shows the
            // artists, search the album, and menu is the clickable container. This row loads no
            // cover.
            TypeFaceTextView title = (TypeFaceTextView) binding.serverToggle;
            MediaAwareRippleLinearLayout container = (MediaAwareRippleLinearLayout) binding.menu;
            TextViewUtils.setTextOrUnknown(title, AudioUtils.getProperTitle(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.label, AudioUtils.getProperArtists(audio));
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.search, AudioUtils.getProperAlbum(audio));
            // Uses the same quality mapping as the list row. The default branch clears any badge
            // left by an earlier song.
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
            if (!partial) {
                // Passes a null cover view, since this row has no image to share.
                container.setOnLongClickListener(v -> {
                    if (adapter.generalAdapterCallbacks != null) {
                        adapter.generalAdapterCallbacks.onSongLongClicked(adapter.songs, adapter.songs.indexOf(audio), null);
                    }
                    return true;
                });
                container.setOnClickListener(new PageAdapterClickListener(songLabelHolder, adapter, audio, 6));
            }
        } else if (holder instanceof AdapterSearch$AlbumHolder) {
            AdapterSearch$AlbumHolder albumHolder = (AdapterSearch$AlbumHolder) holder;
            SearchAdapterItem.AlbumItem item = (SearchAdapterItem.AlbumItem) getItems().get(position);
            AdapterSearch adapter = albumHolder.search;
            Album album = item.album;
            ScreenEqualizerBinding binding = albumHolder.binding;
            // Album, artist and genre rows share the list layout: bassKnob is the clickable
            // container and trebleKnob the cover.
            View container = (MediaAwareRippleConstraintLayout) binding.bassKnob;
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.presetName, album.getName());
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.eqMenu, album.getArtist());
            // The holder's context supplies the resources for the plural song-count string.
            Resources resources = albumHolder.context.getResources();
            int songCount = album.getSongCount();
            // The count serves both as the quantity that picks the plural form and as the number
            // that fills it. So counts of 1 and 12 can select different wordings of
            // number_of_songs.
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.equalizerSliders,
                    resources.getQuantityString(R.plurals.number_of_songs, songCount, songCount));
            // Only full binds load the cover and attach the click and long-click listeners, and
            // those listeners capture this album.
            if (!partial) {
                AdapterCovers.load((ImageView) binding.trebleKnob, album);
                container.setOnClickListener(new PageAdapterClickListener(albumHolder, adapter, album, 3));
                container.setOnLongClickListener(v -> {
                    if (adapter.generalAdapterCallbacks != null) {
                        // Passes the albums list, this album's indexOf position (-1 if it is
                        // absent) and the cover view.
                        adapter.generalAdapterCallbacks.onAlbumLongClicked(adapter.albums, adapter.albums.indexOf(album), (ImageView) binding.trebleKnob);
                    }
                    return true;
                });
            }
        } else if (holder instanceof AdapterSearch$ArtistHolder) {
            AdapterSearch$ArtistHolder artistHolder = (AdapterSearch$ArtistHolder) holder;
            SearchAdapterItem.ArtistItem item = (SearchAdapterItem.ArtistItem) getItems().get(position);
            AdapterSearch adapter = artistHolder.search;
            Artist artist = item.artist;
            ScreenEqualizerBinding binding = artistHolder.binding;
            // The artist row keeps the album row's container and cover views but shows counts
            // instead of an artist line.
            View container = (MediaAwareRippleConstraintLayout) binding.bassKnob;
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.presetName, artist.getName());
            Context context = artistHolder.context;
            Resources resources = context.getResources();
            // The second line shows the track count and the third the album count, each through
            // its own plural resource with the count used for both quantity and value.
            int trackCount = artist.getTrackCount();
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.eqMenu,
                    resources.getQuantityString(R.plurals.number_of_songs, trackCount, trackCount));
            int albumCount = artist.getAlbumCount();
            TextViewUtils.setTextOrUnknown((TypeFaceTextView) binding.equalizerSliders,
                    resources.getQuantityString(R.plurals.number_of_albums, albumCount, albumCount));
            if (!partial) {
                AdapterCovers.load((ImageView) binding.trebleKnob, artist);
                container.setOnClickListener(new PageAdapterClickListener(artistHolder, adapter, artist, 4));
                container.setOnLongClickListener(v -> {
                    if (adapter.generalAdapterCallbacks != null) {
                        // Looks up the index in the artists list, so that list must hold the
                        // tapped artist for a non-negative position.
                        adapter.generalAdapterCallbacks.onArtistLongClicked(adapter.artists, adapter.artists.indexOf(artist), (ImageView) binding.trebleKnob);
                    }
                    return true;
                });
            }
        } else if (holder instanceof AdapterSearch$GenreHolder) {
            AdapterSearch$GenreHolder genreHolder = (AdapterSearch$GenreHolder) holder;
            SearchAdapterItem.GenreItem item = (SearchAdapterItem.GenreItem) getItems().get(position);
            Context context = genreHolder.context;
            Genre genre = item.genre;
            ScreenEqualizerBinding binding = genreHolder.binding;
            TypeFaceTextView title = (TypeFaceTextView) binding.presetName;
            // A null genre name falls back to the unknown string before setText, since this branch
            // sets the title directly.
            String name = genre.getName();
            if (name == null) {
                name = context.getString(R.string.unknown);
            }
            // The song count fills the second line and the third line is hidden just below.
            // Holders are reused only within view type 6, so a genre row never has to show that
            // line again.
            title.setText(name);
            ((TypeFaceTextView) binding.eqMenu)
                    .setText(context.getResources()
                    .getQuantityString(R.plurals.number_of_songs, genre.getSongCount(),
                    Integer.valueOf(genre.getSongCount())));
            ((TypeFaceTextView) binding.equalizerSliders).setVisibility(View.GONE);
            // Unlike the other rows, this branch ignores partial. It loads the cover and replaces
            // the click listener on every bind.
            AdapterCovers.load((ImageView) binding.trebleKnob, genre);
            View container = (MediaAwareRippleConstraintLayout) binding.bassKnob;
            AdapterSearch adapter = genreHolder.search;
            // Only a short click is wired here. It passes the genre and the tapped view to
            // onGenreClicked, and genre rows get no long-click handler.
            container.setOnClickListener(v -> {
                if (adapter.generalAdapterCallbacks != null) {
                    adapter.generalAdapterCallbacks.onGenreClicked(genre, v);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case must match a number from getItemViewType. Type 1, and any number not listed,
        // falls to the default list-song holder.
        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row to the parent itself.
                View view = inflater.inflate(R.layout.adapter_search_section_header, parent, false);
                // Looks up the required title child by id. A layout without it ends in the
                // NullPointerException below, which names the missing resource.
                TypeFaceTextView sectionTitle = (TypeFaceTextView) ViewBindings.findChildViewById(view, R.id.section_title);
                if (sectionTitle != null) {
                    LinearLayout layout = (LinearLayout) view;
                    AdapterHomeSimpleGroupBinding binding = new AdapterHomeSimpleGroupBinding(layout, sectionTitle, 1);
                    return new AdapterSearch$HeaderHolder(binding);
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.section_title)));
            }
            // Grid songs use ScreenEqualizerBinding.inflate, label songs use HeaderHomeBinding,
            // and albums, artists, genres and list songs all share inflateList.
            case 2:
                return new AdapterSearch$SongGridHolder(this, ScreenEqualizerBinding.inflate(inflater, parent));
            case 3:
                return new AdapterSearch$SongLabelHolder(this, HeaderHomeBinding.inflateStyleLabels(inflater, parent));
            case 4:
                return new AdapterSearch$AlbumHolder(this, ScreenEqualizerBinding.inflateList(inflater, parent));
            case 5:
                return new AdapterSearch$ArtistHolder(this, ScreenEqualizerBinding.inflateList(inflater, parent));
            case 6:
                return new AdapterSearch$GenreHolder(this, ScreenEqualizerBinding.inflateList(inflater, parent));
            default:
                return new AdapterSearch$SongListHolder(this, ScreenEqualizerBinding.inflateList(inflater, parent));
        }
    }

    /**
     * Runs when a row goes back to the pool. It stops any running item animation and cancels the
     * row's Glide request, so a late cover cannot land in a reused view.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every holder this adapter creates extends VerticalListViewHolder, so this cast holds.
        VerticalListViewHolder viewHolder = (VerticalListViewHolder) holder;
        viewHolder.itemView.clearAnimation();
        // Header and label holders match none of the branches below, since they load no image.
        if (viewHolder instanceof AdapterSearch$SongListHolder) {
            ScreenEqualizerBinding binding = ((AdapterSearch$SongListHolder) viewHolder).binding;
            // List, album, artist and genre rows clear trebleKnob, the view their onBind branch
            // loads the cover into.
            RequestManager manager = Glide.with((ImageView) binding.trebleKnob);
            ImageView cover = (ImageView) binding.trebleKnob;
            manager.clear(cover);
        } else if (viewHolder instanceof AdapterSearch$SongGridHolder) {
            ScreenEqualizerBinding binding = ((AdapterSearch$SongGridHolder) viewHolder).binding;
            // Grid rows load their cover into bassKnob, so that is the view cleared here.
            RequestManager manager = Glide.with((SquareImageView) binding.bassKnob);
            SquareImageView cover = (SquareImageView) binding.bassKnob;
            manager.clear(cover);
        } else if (viewHolder instanceof AdapterSearch$AlbumHolder) {
            ScreenEqualizerBinding binding = ((AdapterSearch$AlbumHolder) viewHolder).binding;
            RequestManager manager = Glide.with((ImageView) binding.trebleKnob);
            ImageView cover = (ImageView) binding.trebleKnob;
            manager.clear(cover);
        } else if (viewHolder instanceof AdapterSearch$ArtistHolder) {
            ScreenEqualizerBinding binding = ((AdapterSearch$ArtistHolder) viewHolder).binding;
            RequestManager manager = Glide.with((ImageView) binding.trebleKnob);
            ImageView cover = (ImageView) binding.trebleKnob;
            manager.clear(cover);
        } else if (viewHolder instanceof AdapterSearch$GenreHolder) {
            ScreenEqualizerBinding binding = ((AdapterSearch$GenreHolder) viewHolder).binding;
            RequestManager manager = Glide.with((ImageView) binding.trebleKnob);
            ImageView cover = (ImageView) binding.trebleKnob;
            manager.clear(cover);
        }
    }
}
