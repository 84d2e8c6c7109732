/*
 * A single Provider class whose integer id selects which of 45 objects get() returns for one view
 * model component. Ids 0 to 25 build a new view model on every call, taking the Application and
 * shared repositories or managers from the singleton component. Ids 26 to 44 return a new assisted
 * factory object that keeps this provider and later reaches the singleton through it.
 * ViewModelCImpl creates one instance per id, leaves ids 0 to 25 unwrapped and wraps ids 26 to 44
 * in SingleCheck, so view models are fresh per request while each factory is made once per
 * component.
 */
package app.simple.felicity.application;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.simple.felicity.managers.BookmarksManager;
import app.simple.felicity.managers.LyricsManager;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.repository.repositories.BookmarkRepository;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.repository.repositories.PlaylistRepository;
import app.simple.felicity.repository.repositories.SongStatRepository;
import app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel;
import app.simple.felicity.viewmodels.panels.AlbumsViewModel;
import app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel;
import app.simple.felicity.viewmodels.panels.ArtistsViewModel;
import app.simple.felicity.viewmodels.panels.BookmarksListViewModel;
import app.simple.felicity.viewmodels.panels.ComposersViewModel;
import app.simple.felicity.viewmodels.panels.DashboardViewModel;
import app.simple.felicity.viewmodels.panels.FavoritesViewModel;
import app.simple.felicity.viewmodels.panels.FoldersViewModel;
import app.simple.felicity.viewmodels.panels.GenresViewModel;
import app.simple.felicity.viewmodels.panels.HomeViewModel;
import app.simple.felicity.viewmodels.panels.LyricsSearchViewModel;
import app.simple.felicity.viewmodels.panels.MostPlayedViewModel;
import app.simple.felicity.viewmodels.panels.MostSkippedViewModel;
import app.simple.felicity.viewmodels.panels.PathPickerViewModel;
import app.simple.felicity.viewmodels.panels.PlayingQueueViewModel;
import app.simple.felicity.viewmodels.panels.PlaylistsViewModel;
import app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel;
import app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel;
import app.simple.felicity.viewmodels.panels.SearchViewModel;
import app.simple.felicity.viewmodels.panels.SongsViewModel;
import app.simple.felicity.viewmodels.panels.YearViewModel;
import app.simple.felicity.viewmodels.player.BookmarksViewModel;
import app.simple.felicity.viewmodels.player.LrcSearchViewModel;
import app.simple.felicity.viewmodels.player.LyricsViewModel;
import app.simple.felicity.viewmodels.player.WaveformViewModel;

import dagger.internal.Provider;

/**
 * Silences warnings for the raw Provider type and unchecked casts in get(); it has no effect at
 * run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider implements Provider {
    // App-wide component supplying the context module and every repository or manager provider
    // that the cases read.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    // Owning view model component; among the cases only case 13 reads from it, to get its
    // SavedStateHandle.
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

    // Chooses the case in get(); ViewModelCImpl assigns 0 to 44, one per field.
    public final int id;

    // Stores its arguments only; nothing is resolved until get() runs.
    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                      DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl,
                      int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Example: albumsViewModelProvider was built with id 1, so every get() on it returns a new
        // AlbumsViewModel; factoryProvider5 was built with id 30 and returns a SwitchingProvider$5
        // that makes AlbumViewerViewModel objects.
        switch (id) {
            // Cases 0 to 25 each build a new view model. The Application argument always comes
            // from Contexts.getApplication on the module's context, and the repository is the shared
            // singleton.
            case 0:
                // app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel
                return new AlbumArtistsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Same dependency shape as case 0: the Application plus the shared AudioRepository.
            case 1:
                // app.simple.felicity.viewmodels.panels.AlbumsViewModel
                return new AlbumsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Reads AudioRepository, not SongStatRepository, unlike MostSkippedViewModel in case
            // 16.
            case 2:
                // app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel
                return new AlwaysSkippedViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application plus the shared AudioRepository, like cases 0 and 1.
            case 3:
                // app.simple.felicity.viewmodels.panels.ArtistsViewModel
                return new ArtistsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Takes the BookmarkRepository directly, whereas case 5 takes the BookmarksManager
            // built on that same repository.
            case 4:
                // app.simple.felicity.viewmodels.panels.BookmarksListViewModel
                return new BookmarksListViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (BookmarkRepository) singletonCImpl.providesBookmarkRepositoryProvider.get());

            // The BookmarksManager is itself built from the cached BookmarkRepository, so this
            // case and case 4 reach one repository instance.
            case 5:
                // app.simple.felicity.viewmodels.player.BookmarksViewModel
                return new BookmarksViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (BookmarksManager) singletonCImpl.bookmarksManagerProvider.get());

            // Composers are read from the shared AudioRepository, the same instance the artist and
            // album cases use.
            case 6:
                // app.simple.felicity.viewmodels.panels.ComposersViewModel
                return new ComposersViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // One of two cases, with case 11, that take two repositories; the argument order is
            // Application, AudioRepository, SongStatRepository.
            case 7:
                // app.simple.felicity.viewmodels.panels.DashboardViewModel
                return new DashboardViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get(), (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get());

            // Favorites come from AudioRepository rather than SongStatRepository.
            case 8:
                // app.simple.felicity.viewmodels.panels.FavoritesViewModel
                return new FavoritesViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application plus the shared AudioRepository.
            case 9:
                // app.simple.felicity.viewmodels.panels.FoldersViewModel
                return new FoldersViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application plus the shared AudioRepository.
            case 10:
                // app.simple.felicity.viewmodels.panels.GenresViewModel
                return new GenresViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Same dependencies and argument order as case 7.
            case 11:
                // app.simple.felicity.viewmodels.panels.HomeViewModel
                return new HomeViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get(), (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get());

            // The braces give this case its own scope, so the local names application and model
            // cannot clash with another case.
            case 12: {
                // app.simple.felicity.viewmodels.player.LrcSearchViewModel
                Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                // The repository is resolved but not handed to the view model
                ((LrcRepository) singletonCImpl.providesLrcRepositoryProvider.get()).getClass();
                LrcSearchViewModel model = new LrcSearchViewModel(application);
                new MutableLiveData();
                new MutableLiveData();
                new MutableLiveData();
                new MutableLiveData();
                new MutableLiveData();
                return model;
            }

            // Only case that reads the view model component itself, for the SavedStateHandle it
            // was built with. It also takes both the LrcRepository and the LyricsManager, and that
            // manager wraps the same cached repository.
            case 13:
                // app.simple.felicity.viewmodels.panels.LyricsSearchViewModel
                return new LyricsSearchViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), viewModelCImpl.savedStateHandle, (LrcRepository) singletonCImpl.providesLrcRepositoryProvider.get(), (LyricsManager) singletonCImpl.lyricsManagerProvider.get());

            // Gets the shared LyricsManager; resolving it may first create the LrcRepository it
            // depends on.
            case 14:
                // app.simple.felicity.viewmodels.player.LyricsViewModel
                return new LyricsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (LyricsManager) singletonCImpl.lyricsManagerProvider.get());

            // MostPlayed, MostSkipped and RecentlyPlayed (cases 15, 16 and 21) read only
            // SongStatRepository.
            case 15:
                // app.simple.felicity.viewmodels.panels.MostPlayedViewModel
                return new MostPlayedViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get());

            // Same single SongStatRepository dependency as case 15.
            case 16:
                // app.simple.felicity.viewmodels.panels.MostSkippedViewModel
                return new MostSkippedViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get());

            // PathPicker, PlayingQueue and Waveform (cases 17, 18 and 24) take only the
            // Application, so no repository is resolved for them.
            case 17:
                // app.simple.felicity.viewmodels.panels.PathPickerViewModel
                return new PathPickerViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

            // Application only, like case 17.
            case 18:
                // app.simple.felicity.viewmodels.panels.PlayingQueueViewModel
                return new PlayingQueueViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

            // The only plain view model here that reads PlaylistRepository; the playlist dialogs
            // reach it through their factories.
            case 19:
                // app.simple.felicity.viewmodels.panels.PlaylistsViewModel
                return new PlaylistsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (PlaylistRepository) singletonCImpl.playlistRepositoryProvider.get());

            // Application plus the shared AudioRepository.
            case 20:
                // app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel
                return new RecentlyAddedViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application plus the shared SongStatRepository, like case 15.
            case 21:
                // app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel
                return new RecentlyPlayedViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get());

            // Search runs against the shared AudioRepository.
            case 22:
                // app.simple.felicity.viewmodels.panels.SearchViewModel
                return new SearchViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application plus the shared AudioRepository.
            case 23:
                // app.simple.felicity.viewmodels.panels.SongsViewModel
                return new SongsViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Application only, like case 17.
            case 24:
                // app.simple.felicity.viewmodels.player.WaveformViewModel
                return new WaveformViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

            // Application plus the shared AudioRepository; the per-year detail view is built by
            // the factory for id 44.
            case 25:
                // app.simple.felicity.viewmodels.panels.YearViewModel
                return new YearViewModel(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)), (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());

            // Ids 26 to 44 pass this provider to the factory, which later reads singletonCImpl
            // through it; each call returns a new factory object, so ViewModelCImpl caches them
            // with SingleCheck.
            case 26:
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1(this);

            case 27:
                // Factory for AddMultipleToPlaylistViewModel, taking a list of Audio.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2(this);

            case 28:
                // Factory for AddToPlaylistViewModel, taking one Audio.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$3(this);

            case 29:
                // Factory for AlbumArtistViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$4(this);

            case 30:
                // Factory for AlbumViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$5(this);

            case 31:
                // Factory for ArtistViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$6(this);

            case 32:
                // Factory for AudioInformationViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$7(this);

            case 33:
                // Factory for ComposerViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$8(this);

            case 34:
                // Factory for FolderHierarchyViewModel, taking a path String.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$9(this);

            case 35:
                // Factory for FolderViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$10(this);

            case 36:
                // Factory for GenreViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$11(this);

            case 37:
                // Factory for LrcEditorViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$12(this);

            case 38:
                // Factory for MetadataEditorViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$13(this);

            case 39:
                // Factory for MetadataSearchViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$14(this);

            case 40:
                // Factory for ModalLyricsViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$15(this);

            case 41:
                // Factory for PlaybackInfoViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$16(this);

            case 42:
                // Factory for PlaylistSongsViewModel, stored by ViewModelCImpl as
                // factoryProvider17.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$17(this);

            case 43:
                // Factory for PlaylistViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$18(this);

            case 44:
                // Factory for YearViewerViewModel.
                return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$19(this);

            default:
                // An id outside 0 to 44 throws AssertionError with that id, on the get() call
                // rather than at construction.
                throw new AssertionError(id);
        }
    }
}
