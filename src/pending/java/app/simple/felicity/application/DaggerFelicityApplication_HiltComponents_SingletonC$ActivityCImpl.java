package app.simple.felicity.application;

import app.simple.felicity.activities.MainActivity;
import app.simple.felicity.activities.MainActivity_GeneratedInjector;
import app.simple.felicity.activities.MainActivity_MembersInjector;
import app.simple.felicity.managers.LyricsManager;
import app.simple.felicity.repository.repositories.AudioRepository;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

/**
 * Activity-level component. It keeps the singleton and activity-retained components it was built
 * from. It hands out the view model factory for its activity and fills MainActivity's injected
 * members.
 */
public final class DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl implements MainActivity_GeneratedInjector,
        ActivityEntryPoint,
        FragmentComponentBuilderEntryPoint,
        ActivityComponent,
        GeneratedComponent {
  /**
   * Points at this same instance, so this component can be reached through a field in the same way
   * as its parents.
   */
  public final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
          DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Nothing is cached here. Every call builds a fresh key map and a fresh view model component
   * builder, so each caller gets its own factory.
   */
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The 45 must match the number of class names put below.
    // Class names of every Hilt view model known to this component
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(45);
    // Every key maps to TRUE, so only the presence of a class name carries meaning. Names are
    // listed once each, in order of simple class name; a new view model goes in at its place and
    // raises the 45.
    Boolean present = Boolean.TRUE;
    keys.put("app.simple.felicity.viewmodels.dialogs.AddLyricsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.dialogs.AddMultipleToPlaylistViewModel", present);
    keys.put("app.simple.felicity.viewmodels.dialogs.AddToPlaylistViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.AlbumArtistViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.AlbumViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.AlbumsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.ArtistViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.ArtistsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.dialogs.AudioInformationViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.BookmarksListViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.BookmarksViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.ComposerViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.ComposersViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.DashboardViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.FavoritesViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.FolderHierarchyViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.FolderViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.FoldersViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.GenreViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.GenresViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.HomeViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.LrcEditorViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.LrcSearchViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.LyricsSearchViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.LyricsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.MetadataEditorViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.MetadataSearchViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.ModalLyricsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.MostPlayedViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.MostSkippedViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.PathPickerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.dialogs.PlaybackInfoViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.PlayingQueueViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.PlaylistSongsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.PlaylistsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.SearchViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.SongsViewModel", present);
    keys.put("app.simple.felicity.viewmodels.player.WaveformViewModel", present);
    keys.put("app.simple.felicity.viewmodels.panels.YearViewModel", present);
    keys.put("app.simple.felicity.viewmodels.viewer.YearViewerViewModel", present);
    ImmutableMap<String, Boolean> keyMap = keys.buildOrThrow();
    // Keys stay as class name strings, so none of the view model classes is referenced as a class
    // literal here.
    java.util.Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(keyMap);
    DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this.activityRetainedCImpl;
    DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
    // The builder gets both parent components, so each view model component it later makes can
    // reach singletons and activity-retained state.
    DaggerFelicityApplication_HiltComponents_SingletonC.ViewModelCBuilder viewModelComponentBuilder = new DaggerFelicityApplication_HiltComponents_SingletonC.ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder);
  }

  @Override
  public final void injectMainActivity(MainActivity mainActivity) {
    // Both values come from DoubleCheck providers in SingletonCImpl. Every MainActivity therefore
    // receives the same LyricsManager and AudioRepository. The first call here also builds the
    // shared LrcRepository that LyricsManager needs.
    MainActivity_MembersInjector.injectLyricsManager(mainActivity, (LyricsManager) singletonCImpl.lyricsManagerProvider.get());
    MainActivity_MembersInjector.injectAudioRepository(mainActivity, (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get());
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new DaggerFelicityApplication_HiltComponents_SingletonC.FragmentCBuilder(singletonCImpl, activityCImpl);
  }
}
