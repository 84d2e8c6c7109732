/*
 * View model component for one retained scope: it keeps the SavedStateHandle it was built with and
 * exposes two maps keyed by view model class name. getHiltViewModelMap hands out 26 uncached
 * providers, each returning a new view model per call. getHiltViewModelAssistedMap hands out 19
 * factory objects that build a view model from a runtime argument such as an Audio or an Album.
 * Every provider is a ViewModelCImpl$SwitchingProvider with a fixed id, so each field, its id and
 * its map key must stay matched. Together the two maps cover exactly the 45 class names the
 * activity component lists.
 */
package app.simple.felicity.application;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Silences warnings for raw types, unchecked casts and field initialization checks; it has no
 * run-time effect.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl implements ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
    // Handle supplied when this component is built; only the LyricsSearchViewModel case (id 13)
    // reads it, so each LyricsSearchViewModel from this component gets this same handle.
    public final SavedStateHandle savedStateHandle;

    // Id 0. None of the 26 providers below is wrapped in a cache, so each get() builds a new view
    // model; this one yields AlbumArtistsViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider albumArtistsViewModelProvider;

    // Id 1: AlbumsViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider albumsViewModelProvider;

    // Id 2: AlwaysSkippedViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider alwaysSkippedViewModelProvider;

    // Id 3: ArtistsViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider artistsViewModelProvider;

    // Id 4: BookmarksListViewModel from BookmarkRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider bookmarksListViewModelProvider;

    // Id 5: BookmarksViewModel from BookmarksManager.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider bookmarksViewModelProvider;

    // Id 6: ComposersViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider composersViewModelProvider;

    // Id 7: DashboardViewModel from AudioRepository and SongStatRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider dashboardViewModelProvider;

    // Id 8: FavoritesViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider favoritesViewModelProvider;

    // Id 9: FoldersViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider foldersViewModelProvider;

    // Id 10: GenresViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider genresViewModelProvider;

    // Id 11: HomeViewModel from AudioRepository and SongStatRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider homeViewModelProvider;

    // Id 12: LrcSearchViewModel, built from the Application alone.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider lrcSearchViewModelProvider;

    // Id 13: LyricsSearchViewModel, the only provider that reads savedStateHandle.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider lyricsSearchViewModelProvider;

    // Id 14: LyricsViewModel from LyricsManager.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider lyricsViewModelProvider;

    // Id 15: MostPlayedViewModel from SongStatRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider mostPlayedViewModelProvider;

    // Id 16: MostSkippedViewModel from SongStatRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider mostSkippedViewModelProvider;

    // Id 17: PathPickerViewModel, Application only.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider pathPickerViewModelProvider;

    // Id 18: PlayingQueueViewModel, Application only.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider playingQueueViewModelProvider;

    // Id 19: PlaylistsViewModel from PlaylistRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider playlistsViewModelProvider;

    // Id 20: RecentlyAddedViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider recentlyAddedViewModelProvider;

    // Id 21: RecentlyPlayedViewModel from SongStatRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider recentlyPlayedViewModelProvider;

    // Id 22: SearchViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider searchViewModelProvider;

    // Id 23: SongsViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider songsViewModelProvider;

    // Id 24: WaveformViewModel, Application only.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider waveformViewModelProvider;

    // Id 25: YearViewModel from AudioRepository.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider yearViewModelProvider;

    // Id 26, SingleCheck-wrapped like all 19 factory fields: one AddLyricsViewModel factory per
    // component. The numbering rule for the rest is factoryProviderN uses id 25+N.
    public final Provider factoryProvider;

    // Id 27: AddMultipleToPlaylistViewModel factory.
    public final Provider factoryProvider2;

    // Id 28: AddToPlaylistViewModel factory.
    public final Provider factoryProvider3;

    // Id 29: AlbumArtistViewerViewModel factory.
    public final Provider factoryProvider4;

    // Id 30: AlbumViewerViewModel factory.
    public final Provider factoryProvider5;

    // Id 31: ArtistViewerViewModel factory.
    public final Provider factoryProvider6;

    // Id 32: AudioInformationViewModel factory.
    public final Provider factoryProvider7;

    // Id 33: ComposerViewerViewModel factory.
    public final Provider factoryProvider8;

    // Id 34: FolderHierarchyViewModel factory.
    public final Provider factoryProvider9;

    // Id 35: FolderViewerViewModel factory.
    public final Provider factoryProvider10;

    // Id 36: GenreViewerViewModel factory.
    public final Provider factoryProvider11;

    // Id 37: LrcEditorViewModel factory.
    public final Provider factoryProvider12;

    // Id 38: MetadataEditorViewModel factory.
    public final Provider factoryProvider13;

    // Id 39: MetadataSearchViewModel factory.
    public final Provider factoryProvider14;

    // Id 40: ModalLyricsViewModel factory.
    public final Provider factoryProvider15;

    // Id 41: PlaybackInfoViewModel factory.
    public final Provider factoryProvider16;

    // Id 42: PlaylistSongsViewModel factory.
    public final Provider factoryProvider17;

    // Id 43: PlaylistViewerViewModel factory.
    public final Provider factoryProvider18;

    // Id 44: YearViewerViewModel factory.
    public final Provider factoryProvider19;

    // Creates all 45 switching providers at once but builds no view model or factory; each
    // provider keeps this component and the singleton, and reads them only when get() is called.
    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                   DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        // Stored as given; nothing here checks it for null, and only id 13 ever reads it.
        this.savedStateHandle = savedStateHandleParam;
        this.albumArtistsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 0);
        this.albumsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 1);
        this.alwaysSkippedViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 2);
        this.artistsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 3);
        this.bookmarksListViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 4);
        this.bookmarksViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 5);
        this.composersViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 6);
        this.dashboardViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 7);
        this.favoritesViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 8);
        this.foldersViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 9);
        this.genresViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 10);
        this.homeViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 11);
        this.lrcSearchViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 12);
        this.lyricsSearchViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 13);
        this.lyricsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 14);
        this.mostPlayedViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 15);
        this.mostSkippedViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 16);
        this.pathPickerViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 17);
        this.playingQueueViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 18);
        this.playlistsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 19);
        this.recentlyAddedViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 20);
        this.recentlyPlayedViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 21);
        this.searchViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 22);
        this.songsViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 23);
        this.waveformViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 24);
        this.yearViewModelProvider = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 25);
        // SingleCheck keeps the first factory returned and skips locking, so concurrent first
        // calls may each build one, but later calls return the cached one; the view model
        // providers above are deliberately left unwrapped.
        this.factoryProvider = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 26));
        this.factoryProvider2 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 27));
        this.factoryProvider3 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 28));
        this.factoryProvider4 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 29));
        this.factoryProvider5 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 30));
        this.factoryProvider6 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 31));
        this.factoryProvider7 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 32));
        this.factoryProvider8 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 33));
        this.factoryProvider9 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 34));
        this.factoryProvider10 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 35));
        this.factoryProvider11 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 36));
        this.factoryProvider12 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 37));
        this.factoryProvider13 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 38));
        this.factoryProvider14 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 39));
        this.factoryProvider15 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 40));
        this.factoryProvider16 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 41));
        this.factoryProvider17 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 42));
        this.factoryProvider18 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 43));
        this.factoryProvider19 = SingleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(singletonCImpl, this, 44));
    }

    // Builds a fresh map on each call. Example: a lookup by HomeViewModel.class matches the key
    // app.simple.felicity.viewmodels.panels.HomeViewModel and yields homeViewModelProvider, whose
    // get() runs id 11 and builds a new HomeViewModel from AudioRepository and SongStatRepository.
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // 26 is the number of entries below; each raw cast to javax.inject.Provider only fits the
        // map's value type and changes nothing at run time.
        ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(26);
        map.put("app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel", (javax.inject.Provider) albumArtistsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.AlbumsViewModel", (javax.inject.Provider) albumsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel", (javax.inject.Provider) alwaysSkippedViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.ArtistsViewModel", (javax.inject.Provider) artistsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.BookmarksListViewModel", (javax.inject.Provider) bookmarksListViewModelProvider);
        map.put("app.simple.felicity.viewmodels.player.BookmarksViewModel", (javax.inject.Provider) bookmarksViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.ComposersViewModel", (javax.inject.Provider) composersViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.DashboardViewModel", (javax.inject.Provider) dashboardViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.FavoritesViewModel", (javax.inject.Provider) favoritesViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.FoldersViewModel", (javax.inject.Provider) foldersViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.GenresViewModel", (javax.inject.Provider) genresViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.HomeViewModel", (javax.inject.Provider) homeViewModelProvider);
        map.put("app.simple.felicity.viewmodels.player.LrcSearchViewModel", (javax.inject.Provider) lrcSearchViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.LyricsSearchViewModel", (javax.inject.Provider) lyricsSearchViewModelProvider);
        map.put("app.simple.felicity.viewmodels.player.LyricsViewModel", (javax.inject.Provider) lyricsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.MostPlayedViewModel", (javax.inject.Provider) mostPlayedViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.MostSkippedViewModel", (javax.inject.Provider) mostSkippedViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.PathPickerViewModel", (javax.inject.Provider) pathPickerViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.PlayingQueueViewModel", (javax.inject.Provider) playingQueueViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.PlaylistsViewModel", (javax.inject.Provider) playlistsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel", (javax.inject.Provider) recentlyAddedViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel", (javax.inject.Provider) recentlyPlayedViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.SearchViewModel", (javax.inject.Provider) searchViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.SongsViewModel", (javax.inject.Provider) songsViewModelProvider);
        map.put("app.simple.felicity.viewmodels.player.WaveformViewModel", (javax.inject.Provider) waveformViewModelProvider);
        map.put("app.simple.felicity.viewmodels.panels.YearViewModel", (javax.inject.Provider) yearViewModelProvider);
        // buildOrThrow rejects a duplicated class name with IllegalArgumentException;
        // LazyClassKeyMap lets callers look up by Class while the keys stay strings.
        return LazyClassKeyMap.of(map.buildOrThrow());
    }

    // Unlike the other map, this one holds factory objects rather than providers, so the first
    // call builds all 19 factories through SingleCheck and later calls reuse them.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Example of the field-to-id rule: factoryProvider12 was built with id 37, whose case
        // returns SwitchingProvider$12, so the LrcEditorViewModel key maps to a factory whose
        // create(audio) builds a new LrcEditorViewModel.
        ImmutableMap.Builder<String, Object> map = ImmutableMap.builderWithExpectedSize(19);
        map.put("app.simple.felicity.viewmodels.dialogs.AddLyricsViewModel", factoryProvider.get());
        map.put("app.simple.felicity.viewmodels.dialogs.AddMultipleToPlaylistViewModel", factoryProvider2.get());
        map.put("app.simple.felicity.viewmodels.dialogs.AddToPlaylistViewModel", factoryProvider3.get());
        map.put("app.simple.felicity.viewmodels.viewer.AlbumArtistViewerViewModel", factoryProvider4.get());
        map.put("app.simple.felicity.viewmodels.viewer.AlbumViewerViewModel", factoryProvider5.get());
        map.put("app.simple.felicity.viewmodels.viewer.ArtistViewerViewModel", factoryProvider6.get());
        map.put("app.simple.felicity.viewmodels.dialogs.AudioInformationViewModel", factoryProvider7.get());
        map.put("app.simple.felicity.viewmodels.viewer.ComposerViewerViewModel", factoryProvider8.get());
        map.put("app.simple.felicity.viewmodels.panels.FolderHierarchyViewModel", factoryProvider9.get());
        map.put("app.simple.felicity.viewmodels.viewer.FolderViewerViewModel", factoryProvider10.get());
        map.put("app.simple.felicity.viewmodels.viewer.GenreViewerViewModel", factoryProvider11.get());
        map.put("app.simple.felicity.viewmodels.player.LrcEditorViewModel", factoryProvider12.get());
        map.put("app.simple.felicity.viewmodels.panels.MetadataEditorViewModel", factoryProvider13.get());
        map.put("app.simple.felicity.viewmodels.panels.MetadataSearchViewModel", factoryProvider14.get());
        map.put("app.simple.felicity.viewmodels.player.ModalLyricsViewModel", factoryProvider15.get());
        map.put("app.simple.felicity.viewmodels.dialogs.PlaybackInfoViewModel", factoryProvider16.get());
        // factoryProvider17 uses id 42, the case that returns the PlaylistSongsViewModel factory.
        map.put("app.simple.felicity.viewmodels.panels.PlaylistSongsViewModel", factoryProvider17.get());
        map.put("app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel", factoryProvider18.get());
        map.put("app.simple.felicity.viewmodels.viewer.YearViewerViewModel", factoryProvider19.get());
        // Keys not present in either map make no view model here, so a name must appear in exactly
        // one of the two maps and in the activity's key list.
        return LazyClassKeyMap.of(map.buildOrThrow());
    }
}
