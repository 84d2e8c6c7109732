/*
 * Fills a MainActivity's LyricsManager and AudioRepository fields through Dagger member injection.
 * Callers build an injector with create from two providers, then call injectMembers, which asks
 * each provider for a value and writes it into the activity through the static setters.
 */
package app.simple.felicity.activities;

import app.simple.felicity.managers.LyricsManager;
import app.simple.felicity.repository.repositories.AudioRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LyricsManager> lyricsManagerProvider;
  
  private final Provider<AudioRepository> audioRepositoryProvider;

  /**
   * Private, so create is the only way to build one.
   */
  private MainActivity_MembersInjector(Provider<LyricsManager> lyricsManagerProvider,
      Provider<AudioRepository> audioRepositoryProvider) {
    this.lyricsManagerProvider = lyricsManagerProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LyricsManager> lyricsManagerProvider, Provider<AudioRepository> audioRepositoryProvider) {
    return new MainActivity_MembersInjector(lyricsManagerProvider, audioRepositoryProvider);
  }

  public static void injectAudioRepository(MainActivity activity,
      AudioRepository audioRepository) {
    activity.audioRepository = audioRepository;
  }

  public static void injectLyricsManager(MainActivity activity,
      LyricsManager lyricsManager) {
    activity.lyricsManager = lyricsManager;
  }

  /**
   * Reads each provider on every call and sets the lyrics manager before the audio repository.
   */
  public void injectMembers(MainActivity activity) {
    injectLyricsManager(activity, this.lyricsManagerProvider.get());
    injectAudioRepository(activity, this.audioRepositoryProvider.get());
  }
}
