/*
 * One Provider class serves ten app-wide objects and picks which to build from the integer id
 * fixed at construction. Each get() constructs a new object; the caching that turns these into
 * singletons is done by the DoubleCheck wrappers in SingletonCImpl, which call get() at most once
 * per id. Cases that need another singleton read it through SingletonCImpl's cached provider
 * rather than building it, so dependencies are shared.
 */
package app.simple.felicity.application;

import app.simple.felicity.managers.BookmarksManager;
import app.simple.felicity.managers.LyricsManager;
import app.simple.felicity.repository.loader.AudioDatabaseLoader;
import app.simple.felicity.repository.loader.PlaylistDatabaseLoader;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.repository.repositories.BookmarkRepository;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.repository.repositories.MusicBrainzRepository;
import app.simple.felicity.repository.repositories.PlaylistRepository;
import app.simple.felicity.repository.repositories.SongStatRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider {
  /**
   * Component whose context module and providers the cases read; fields are read when get() runs,
   * not when this provider is created.
   */
  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Selects the case in get(); the valid range is 0 to 9.
   */
  public final int id;

  public DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Example: SingletonCImpl gives lyricsManagerProvider id 0, so its first get() lands in case
    // 0, which asks providesLrcRepositoryProvider (id 1) for the LrcRepository; that builds the
    // repository once, and any later request for LrcRepository returns the same instance.
    switch (id) {
      case 0: // app.simple.felicity.managers.LyricsManager 
      return new LyricsManager((LrcRepository) singletonCImpl.providesLrcRepositoryProvider.get());

      case 1: // app.simple.felicity.repository.repositories.LrcRepository 
      // Cases 1 to 4 and 6 to 9 need only the application Context, taken from the module held by
      // the singleton component.
      return new LrcRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 2: // app.simple.felicity.repository.repositories.AudioRepository 
      return new AudioRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 3: // app.simple.felicity.repository.repositories.PlaylistRepository 
      return new PlaylistRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 4: // app.simple.felicity.repository.repositories.BookmarkRepository 
      return new BookmarkRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 5: // app.simple.felicity.managers.BookmarksManager 
      // Like case 0, this depends on another singleton through its cached provider (id 4), so the
      // manager and every direct user of BookmarkRepository share one repository.
      return new BookmarksManager((BookmarkRepository) singletonCImpl.providesBookmarkRepositoryProvider.get());

      case 6: // app.simple.felicity.repository.repositories.SongStatRepository 
      return new SongStatRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 7: // app.simple.felicity.repository.repositories.MusicBrainzRepository 
      return new MusicBrainzRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 8: // app.simple.felicity.repository.loader.AudioDatabaseLoader 
      return new AudioDatabaseLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 9: // app.simple.felicity.repository.loader.PlaylistDatabaseLoader 
      return new PlaylistDatabaseLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      // Any id outside 0 to 9 throws AssertionError carrying the id, and only when get() is
      // called.
      default: throw new AssertionError(id);
    }
  }
}
