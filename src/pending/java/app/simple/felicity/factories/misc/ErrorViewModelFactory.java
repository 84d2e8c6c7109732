package app.simple.felicity.factories.misc;

import android.app.Application;

import androidx.cardview.widget.CardView$1;
import androidx.collection.internal.Lock;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.lifecycle.viewmodel.internal.ViewModelImpl;
import androidx.media3.common.FlagSet$Builder;
import androidx.room.Room;

import app.simple.felicity.activities.Hilt_MainActivity;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl;
import app.simple.felicity.viewmodels.misc.ErrorViewModel;

import com.google.common.base.Splitter;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$ViewModelFactoriesEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel;
import dagger.internal.Provider;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Factory whose create() behaviour depends on classId: 0 builds an ErrorViewModel, 1 resolves a
 * Hilt-bound ViewModel by class name, and any other value builds the activity-retained component
 * holder. The type that error must hold follows the same split.
 */
public final class ErrorViewModelFactory implements ViewModelProvider$Factory {
    // Selects which factory behaviour create() uses.
    public final int classId;
    public final Object error;

    /**
     * Always selects branch 0.
     */
    public ErrorViewModelFactory(String message) {
        super();
        this.classId = 0;
        // A null message fails here with NullPointerException, not later inside create().
        message.getClass();
        this.error = message;
    }

    @Override
    public final ViewModel create(final Class viewModelClass, final MutableCreationExtras extras) {
        int errorCode = classId;
        SavedStateHandle stateHandle;
        DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent;
        DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelComponent;
        ViewModel createdViewModel;
        switch (errorCode) {
            case 0:
                // Branch 0 needs the Application under APPLICATION_KEY in the extras. getClass()
                // turns a missing entry into an immediate NullPointerException.
                final Lock key = ViewModelProvider$AndroidViewModelFactory.APPLICATION_KEY;
                final Object object = extras.extras.get(key);
                object.getClass();
                Application application = (Application) object;
                return new ErrorViewModel(application, (String) error);
            case 1:
                // A fresh retained lifecycle is made on every create call. It is closed when the
                // returned ViewModel is cleared; see the closeable added below.
                RetainedLifecycleImpl lifecycleImpl = new RetainedLifecycleImpl();
                // mCardBackground and this$0 must carry the singleton and activity-retained
                // components, because they are cast to those types below.
                CardView$1 holder = (CardView$1) error;
                stateHandle = ViewModelKt.createSavedStateHandle(extras);

                viewModelComponent = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl(
                        (DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl) holder.mCardBackground,
                        (DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl) holder.this$0, stateHandle);

                DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl entry = (DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl)
                        (HiltViewModelFactory$ViewModelFactoriesEntryPoint) CloseableKt.get(viewModelComponent,
                                HiltViewModelFactory$ViewModelFactoriesEntryPoint.class);

                entry.getClass();
                // The expected size, 26, matches the number of put calls below. Keep them equal
                // when adding or removing an entry.
                Maps.checkNonnegative(26, "expectedSize");
                Splitter builder2 = new Splitter(26);
                // Keys are fully qualified class names compared with viewModelClass.getName().
                // Moving or renaming a ViewModel class breaks the lookup unless its key changes
                // too. Providers are stored unresolved, so only the matching one is invoked.
                builder2.put("app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel", entry.albumArtistsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.AlbumsViewModel", entry.albumsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel", entry.alwaysSkippedViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.ArtistsViewModel", entry.artistsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.BookmarksListViewModel", entry.bookmarksListViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.player.BookmarksViewModel", entry.bookmarksViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.ComposersViewModel", entry.composersViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.DashboardViewModel", entry.dashboardViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.FavoritesViewModel", entry.favoritesViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.FoldersViewModel", entry.foldersViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.GenresViewModel", entry.genresViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.HomeViewModel", entry.homeViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.player.LrcSearchViewModel", entry.lrcSearchViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.LyricsSearchViewModel", entry.lyricsSearchViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.player.LyricsViewModel", entry.lyricsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.MostPlayedViewModel", entry.mostPlayedViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.MostSkippedViewModel", entry.mostSkippedViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.PathPickerViewModel", entry.pathPickerViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.PlayingQueueViewModel", entry.playingQueueViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.PlaylistsViewModel", entry.playlistsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel", entry.recentlyAddedViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel", entry.recentlyPlayedViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.SearchViewModel", entry.searchViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.SongsViewModel", entry.songsViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.player.WaveformViewModel", entry.waveformViewModelProvider);
                builder2.put("app.simple.felicity.viewmodels.panels.YearViewModel", entry.yearViewModelProvider);

                final Provider findProvider = (Provider) builder2.build(true).get(viewModelClass.getName());

                Function1 function = (Function1) extras.extras.get(HiltViewModelFactory.CREATION_CALLBACK_KEY);

                DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl assistEntry = (DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl)
                        (HiltViewModelFactory$ViewModelFactoriesEntryPoint) CloseableKt.get(viewModelComponent,
                                HiltViewModelFactory$ViewModelFactoriesEntryPoint.class);

                assistEntry.getClass();
                // The expected size, 19, matches the put calls below.
                Maps.checkNonnegative(19, "expectedSize");
                Splitter assistBuilder = new Splitter(19);
                // Unlike the map above, every assisted factory is fetched with get() on each
                // create call, not only the matching one.
                assistBuilder.put("app.simple.felicity.viewmodels.dialogs.AddLyricsViewModel", assistEntry.factoryProvider.get());
                assistBuilder.put("app.simple.felicity.viewmodels.dialogs.AddMultipleToPlaylistViewModel", assistEntry.factoryProvider2.get());
                assistBuilder.put("app.simple.felicity.viewmodels.dialogs.AddToPlaylistViewModel", assistEntry.factoryProvider3.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.AlbumArtistViewerViewModel", assistEntry.factoryProvider4.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.AlbumViewerViewModel", assistEntry.factoryProvider5.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.ArtistViewerViewModel", assistEntry.factoryProvider6.get());
                assistBuilder.put("app.simple.felicity.viewmodels.dialogs.AudioInformationViewModel", assistEntry.factoryProvider7.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.ComposerViewerViewModel", assistEntry.factoryProvider8.get());
                assistBuilder.put("app.simple.felicity.viewmodels.panels.FolderHierarchyViewModel", assistEntry.factoryProvider9.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.FolderViewerViewModel", assistEntry.factoryProvider10.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.GenreViewerViewModel", assistEntry.factoryProvider11.get());
                assistBuilder.put("app.simple.felicity.viewmodels.player.LrcEditorViewModel", assistEntry.factoryProvider12.get());
                assistBuilder.put("app.simple.felicity.viewmodels.panels.MetadataEditorViewModel", assistEntry.factoryProvider13.get());
                assistBuilder.put("app.simple.felicity.viewmodels.panels.MetadataSearchViewModel", assistEntry.factoryProvider14.get());
                assistBuilder.put("app.simple.felicity.viewmodels.player.ModalLyricsViewModel", assistEntry.factoryProvider15.get());
                assistBuilder.put("app.simple.felicity.viewmodels.dialogs.PlaybackInfoViewModel", assistEntry.factoryProvider16.get());
                assistBuilder.put("app.simple.felicity.viewmodels.panels.PlaylistSongsViewModel", assistEntry.factoryProvider17.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel", assistEntry.factoryProvider18.get());
                assistBuilder.put("app.simple.felicity.viewmodels.viewer.YearViewerViewModel", assistEntry.factoryProvider19.get());

                final Object assistFactory = assistBuilder.build(true).get(viewModelClass.getName());

                // This stays null on the mismatch paths below, which return it unchanged.
                createdViewModel = null;

                // Rules for a class: it has an assisted factory exactly when a creation callback
                // is supplied, and it appears in at most one of the two maps. Each other
                // combination is reported through m with the class name.
                if (assistFactory == null) {
                    if (function != null) {
                        DifferentialMotionFlingController$$ExternalSyntheticLambda0.m("Found creation callback but class ",
                                viewModelClass.getName(), " does not have an assisted factory specified in @HiltViewModel.");
                        return createdViewModel;
                    } else {
                        if (findProvider == null) {
                            DifferentialMotionFlingController$$ExternalSyntheticLambda0.m("Expected the @HiltViewModel-annotated class ",
                                    viewModelClass.getName(),
                                    " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                            return createdViewModel;
                        } else {
                            createdViewModel = (ViewModel) findProvider.get();
                        }
                    }
                } else {
                    if (findProvider != null) {
                        // A class listed in both maps is rejected outright, whether or not a
                        // callback was supplied.
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + viewModelClass.getName() +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }

                    if (function == null) {
                        DifferentialMotionFlingController$$ExternalSyntheticLambda0.m("Found @HiltViewModel-annotated class ",
                                viewModelClass.getName(),
                                " using @AssistedInject but no creation callback was provided in CreationExtras.");
                        return createdViewModel;
                    } else {
                        // The callback receives the assisted factory and must return the ViewModel
                        // instance.
                        createdViewModel = (ViewModel) function.invoke(assistFactory);
                    }
                }

                Closeable retainCallback = lifecycleImpl::dispatchOnCleared;
                // A provider or callback that yields null fails here with NullPointerException,
                // before the closeable is attached.
                createdViewModel.getClass();

                final ViewModelImpl impl = createdViewModel.impl;

                // If the ViewModel is already cleared, the retained lifecycle is closed at once
                // instead of being registered. Otherwise it waits until the ViewModel clears.
                if (impl != null) {
                    if (impl.isCleared) {
                        ViewModelImpl.closeWithRuntimeException(retainCallback);
                    } else {
                        // Additions to closeables are made while holding impl.lock.
                        synchronized (impl.lock) {
                            impl.closeables.add(retainCallback);
                        }
                    }
                }

                return createdViewModel;
            default:
                // The builder is marked as already built and wraps the incoming extras. It is then
                // handed to the retained-component ViewModel together with the new component.
                FlagSet$Builder buildProduct = new FlagSet$Builder();
                buildProduct.buildCalled = true;
                buildProduct.flags = extras;

                // The singleton component is reached through the application of the
                // Hilt_MainActivity held in error. A new activity-retained component is built from
                // it on every call.
                singletonComponent = ((DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl)
                        (ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint) CloseableKt.get(
                                Room.getApplication(((Hilt_MainActivity) error).getApplicationContext()),
                                ActivityRetainedComponentManager$ActivityRetainedComponentBuilderEntryPoint.class)).singletonCImpl;

                final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl build =
                        new DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonComponent);
                return new ActivityRetainedComponentManager$ActivityRetainedComponentViewModel(build, buildProduct);
        }
    }

    /**
     * The caller picks the branch. error must be a String for 0, a CardView$1 for 1, and a
     * Hilt_MainActivity for any other value, or the casts in create() throw ClassCastException.
     */
    public ErrorViewModelFactory(int classId, Object error) {
        this.classId = classId;
        this.error = error;
    }
}
