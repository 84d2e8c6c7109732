/*
 * Fragment-level component used for the dialogs, pages, panels, player screens and sub-panels
 * whose injector interfaces it implements. It keeps the singleton component and the activity
 * component it was built from, and it builds no view model support of its own: factory requests go
 * to the activity component. Fragments therefore share their activity's set of view model class
 * names and obtain view model components built from the same singleton and retained parents.
 */
package app.simple.felicity.application;

import app.simple.felicity.dialogs.app.AudioInformation_GeneratedInjector;
import app.simple.felicity.dialogs.app.PlaybackInfo_GeneratedInjector;
import app.simple.felicity.dialogs.lyrics.AddLyrics_GeneratedInjector;
import app.simple.felicity.dialogs.lyrics.Lyrics_GeneratedInjector;
import app.simple.felicity.dialogs.playlists.AddMultipleToPlaylistDialog_GeneratedInjector;
import app.simple.felicity.dialogs.playlists.AddToPlaylistDialog_GeneratedInjector;
import app.simple.felicity.dialogs.playlists.CreatePlaylistDialog_GeneratedInjector;
import app.simple.felicity.dialogs.playlists.PlaylistSongsSort_GeneratedInjector;
import app.simple.felicity.ui.home.Dashboard_GeneratedInjector;
import app.simple.felicity.ui.pages.AlbumArtistPage_GeneratedInjector;
import app.simple.felicity.ui.pages.AlbumPage_GeneratedInjector;
import app.simple.felicity.ui.pages.ArtistPage_GeneratedInjector;
import app.simple.felicity.ui.pages.ComposerPage_GeneratedInjector;
import app.simple.felicity.ui.pages.FolderPage_GeneratedInjector;
import app.simple.felicity.ui.pages.GenrePage_GeneratedInjector;
import app.simple.felicity.ui.pages.PlaylistPage_GeneratedInjector;
import app.simple.felicity.ui.pages.YearPage_GeneratedInjector;
import app.simple.felicity.ui.panels.AlwaysSkipped_GeneratedInjector;
import app.simple.felicity.ui.panels.Bookmarks_GeneratedInjector;
import app.simple.felicity.ui.panels.Favorites_GeneratedInjector;
import app.simple.felicity.ui.panels.FoldersHierarchy_GeneratedInjector;
import app.simple.felicity.ui.panels.Folders_GeneratedInjector;
import app.simple.felicity.ui.panels.Genres_GeneratedInjector;
import app.simple.felicity.ui.panels.MostPlayed_GeneratedInjector;
import app.simple.felicity.ui.panels.MostSkipped_GeneratedInjector;
import app.simple.felicity.ui.panels.Playlists_GeneratedInjector;
import app.simple.felicity.ui.panels.RecentlyAdded_GeneratedInjector;
import app.simple.felicity.ui.panels.RecentlyPlayed_GeneratedInjector;
import app.simple.felicity.ui.panels.Year_GeneratedInjector;
import app.simple.felicity.ui.player.CarouselPlayer_GeneratedInjector;
import app.simple.felicity.ui.player.DefaultPlayer_GeneratedInjector;
import app.simple.felicity.ui.player.PlayerFaded_GeneratedInjector;
import app.simple.felicity.ui.subpanels.LrcEditor_GeneratedInjector;
import app.simple.felicity.ui.subpanels.LyricsSearch_GeneratedInjector;
import app.simple.felicity.ui.subpanels.MetadataEditor_GeneratedInjector;
import app.simple.felicity.ui.subpanels.MetadataSearch_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Two different interfaces share the simple name Lyrics_GeneratedInjector; the dialogs.lyrics one
 * is imported, so the ui.panels one below has to be written fully qualified. Hilt finds each
 * fragment's injector by casting this object to that interface, so removing one breaks the lookup
 * for that fragment.
 */
public final class DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl implements AudioInformation_GeneratedInjector,
    PlaybackInfo_GeneratedInjector,
    AddLyrics_GeneratedInjector,
    Lyrics_GeneratedInjector,
    AddMultipleToPlaylistDialog_GeneratedInjector,
    AddToPlaylistDialog_GeneratedInjector,
    CreatePlaylistDialog_GeneratedInjector,
    PlaylistSongsSort_GeneratedInjector,
    Dashboard_GeneratedInjector,
    AlbumArtistPage_GeneratedInjector,
    AlbumPage_GeneratedInjector,
    ArtistPage_GeneratedInjector,
    ComposerPage_GeneratedInjector,
    FolderPage_GeneratedInjector,
    GenrePage_GeneratedInjector,
    PlaylistPage_GeneratedInjector,
    YearPage_GeneratedInjector,
    AlwaysSkipped_GeneratedInjector,
    Bookmarks_GeneratedInjector,
    Favorites_GeneratedInjector,
    FoldersHierarchy_GeneratedInjector,
    Folders_GeneratedInjector,
    Genres_GeneratedInjector,
    app.simple.felicity.ui.panels.Lyrics_GeneratedInjector,
    MostPlayed_GeneratedInjector,
    MostSkipped_GeneratedInjector,
    Playlists_GeneratedInjector,
    RecentlyAdded_GeneratedInjector,
    RecentlyPlayed_GeneratedInjector,
    Year_GeneratedInjector,
    CarouselPlayer_GeneratedInjector,
    DefaultPlayer_GeneratedInjector,
    PlayerFaded_GeneratedInjector,
    LrcEditor_GeneratedInjector,
    LyricsSearch_GeneratedInjector,
    MetadataEditor_GeneratedInjector,
    MetadataSearch_GeneratedInjector,
    FragmentEntryPoint,
    FragmentComponent,
    GeneratedComponent {
  // App-wide parent, passed in by the activity component's fragmentComponentBuilder together with
  // that activity component.
  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  // Parent activity component; every fragment component built from the same activity holds this
  // same instance.
  public final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  // Only stores both parents; nothing is resolved or created at construction.
  public DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
  }

  // Delegates instead of keeping a map, so a view model added to the activity's key list becomes
  // available to fragments with no change here. Each call still builds a fresh factory, because
  // the activity method caches nothing.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityCImpl.getHiltInternalFactoryFactory();
  }
}
