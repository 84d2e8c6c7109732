/*
 * Root, app-wide component: it keeps the application context module and ten lazily created, cached
 * providers that the activity-retained, activity, fragment, service and view model components all
 * read. Retained and service components are built from it and hold it as their parent. Every
 * repository, manager and loader is therefore created at most once per instance of this component,
 * on first request. It also answers Hilt's query for a fragment context flag and the application
 * injection call.
 */
package app.simple.felicity.application;



import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Set;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl implements FelicityApplication_GeneratedInjector,
    FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
  /**
   * Self-reference, always equal to this, passed to the retained and service component builders.
   */
  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Source of the application Context passed to every repository and loader, and of the
   * Application handed to view models in ViewModelCImpl$SwitchingProvider.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * The provider fields are raw Provider, so every caller casts the result, as in
   * (AudioRepository) provideAudioRepositoryProvider.get().
   */
  public final Provider providesLrcRepositoryProvider;

  public final Provider lyricsManagerProvider;

  public final Provider provideAudioRepositoryProvider;

  public final Provider playlistRepositoryProvider;

  public final Provider providesBookmarkRepositoryProvider;

  public final Provider bookmarksManagerProvider;

  public final Provider songStatRepositoryProvider;

  public final Provider musicBrainzRepositoryProvider;

  public final Provider provideAudioDatabaseLoaderProvider;

  public final Provider providePlaylistDatabaseLoaderProvider;

  /**
   * Ids do not follow field order: providesLrcRepositoryProvider uses id 1 and
   * lyricsManagerProvider id 0. Only the id chooses the case in SingletonCImpl$SwitchingProvider,
   * so changing a number here changes which object that field yields.
   */
  public DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // DoubleCheck builds the object on the first get() and returns that same object afterwards,
    // using locking so concurrent first calls still produce one instance; this constructor itself
    // builds nothing.
    this.providesLrcRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 1));
    this.lyricsManagerProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 0));
    this.provideAudioRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 2));
    this.playlistRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 3));
    this.providesBookmarkRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 4));
    this.bookmarksManagerProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 5));
    this.songStatRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 6));
    this.musicBrainzRepositoryProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 7));
    this.provideAudioDatabaseLoaderProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 8));
    this.providePlaylistDatabaseLoaderProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 9));
  }

  @Override
  public void injectFelicityApplication(FelicityApplication felicityApplication) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Returns the same empty immutable set on every call, so no Boolean is bound for this flag.
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder holding this component, so every retained component reads
    // these same cached providers.
    return new DaggerFelicityApplication_HiltComponents_SingletonC.ActivityRetainedCBuilder(singletonCImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Same as retainedComponentBuilder: each service component built from this builder shares this
    // component's singletons.
    return new DaggerFelicityApplication_HiltComponents_SingletonC.ServiceCBuilder(singletonCImpl);
  }
}
