/*
 * Implements a ViewModelProvider.Factory whose create() follows one of three paths, chosen by
 * classId, and reads the error field as a different type on each path. With classId 0 it builds an
 * ErrorViewModel from the Application in the creation extras and a stored String. With classId 1
 * it makes a fresh view-model component and finds the requested class by fully qualified name,
 * either in a map of plain providers or in a map of assisted factories that a creation callback
 * from the extras turns into the view model. Any other classId builds the activity-retained
 * component view model reflectively, starting from the stored activity's application. Both fields
 * are final, so a factory instance always takes the same path.
 */
package app.simple.felicity.factories.misc;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.simple.felicity.activities.Hilt_MainActivity;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl;
import app.simple.felicity.viewmodels.misc.ErrorViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Provider;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

public final class ErrorViewModelFactory implements ViewModelProvider.Factory {
    // Selects which factory behaviour create() uses.
    public final int classId;
    /**
     * Payload for create(), cast to the type its branch expects; it is only read, never replaced.
     */
    public final Object error;

    /**
     * Always selects branch 0; message.getClass() throws NullPointerException here on a null
     * message, so the fault shows at construction rather than inside create().
     */
    public ErrorViewModelFactory(String message) {
        super();
        this.classId = 0;
        message.getClass();
        this.error = message;
    }

    /**
     * Each call builds a new object; nothing is cached between calls, so two requests for the same
     * class yield two distinct view models.
     */
    @Override
    public final ViewModel create(final Class viewModelClass, final CreationExtras extras) {
        int errorCode = classId;
        SavedStateHandle stateHandle;
        DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent;
        DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelComponent;
        ViewModel createdViewModel;
        switch (errorCode) {
            case 0:
                // The extras must carry the application under APPLICATION_KEY; if it is absent,
                // get returns null and the getClass() call below throws NullPointerException
                // before the cast.
                final Object object = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
                object.getClass();
                Application application = (Application) object;
                // The cast succeeds for the one-argument constructor; the two-argument one with
                // classId 0 must also pass a String.
                return new ErrorViewModel(application, (String) error);
            case 1:
                // A fresh retained lifecycle per created view model; its dispatchOnCleared is
                // later tied to that view model's clearing.
                RetainedLifecycleImpl lifecycleImpl = new RetainedLifecycleImpl();
                // The view model component builder carries the singleton and activity-retained
                // components.
                DaggerFelicityApplication_HiltComponents_SingletonC.ViewModelCBuilder holder = (DaggerFelicityApplication_HiltComponents_SingletonC.ViewModelCBuilder) error;
                // The handle is derived from the owners in the extras, so the extras must come
                // from a provider that supplies them.
                stateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);

                // One new view-model component per create() call, built from the builder's
                // singleton and activity-retained components plus this call's state handle, so
                // bindings scoped to it are not shared across view models.
                viewModelComponent = new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl(
                        holder.singletonCImpl, holder.activityRetainedCImpl, stateHandle);

                // The entry point is cast back to the component implementation so the provider
                // fields can be read directly.
                DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl entry = (DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl)
                        EntryPoints.get(viewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint.class);

                entry.getClass();
                // 26 name-to-provider entries; buildOrThrow throws IllegalArgumentException if two
                // keys were equal, and the keys must match Class.getName() exactly for the lookup
                // below.
                ImmutableMap.Builder<String, Object> builder2 = ImmutableMap.builderWithExpectedSize(26);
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

                // Null when the class is not in the plain map; for example, AddLyricsViewModel
                // only appears among the assisted factories, so here it gives null.
                final Provider findProvider = (Provider) builder2.buildOrThrow().get(viewModelClass.getName());

                // Null when the caller put no creation callback into the extras.
                Function1 function = (Function1) extras.get(HiltViewModelFactory.CREATION_CALLBACK_KEY);

                // Same entry point lookup on the same component as above, used this time for the
                // assisted factories.
                DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl assistEntry = (DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl)
                        EntryPoints.get(viewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint.class);

                assistEntry.getClass();
                // Each of the 19 factoryProvider fields has get() called while the map is built,
                // so every assisted factory is obtained on every call in this branch, even though
                // at most one is used.
                ImmutableMap.Builder<String, Object> assistBuilder = ImmutableMap.builderWithExpectedSize(19);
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

                // Non-null only for classes in the assisted map; together with findProvider and
                // function this picks the outcome below.
                final Object assistFactory = assistBuilder.buildOrThrow().get(viewModelClass.getName());

                createdViewModel = null;

                // Outcomes for a class not in the assisted map: a callback present is an error;
                // otherwise the plain map must hold it. Example: SongsViewModel with no callback
                // gives findProvider non-null, so its provider builds the view model.
                if (assistFactory == null) {
                    if (function != null) {
                        throw new IllegalStateException("Found creation callback but class " + viewModelClass.getName()
                                + " does not have an assisted factory specified in @HiltViewModel.");
                    } else {
                        if (findProvider == null) {
                            throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + viewModelClass.getName()
                                    + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                        } else {
                            createdViewModel = (ViewModel) findProvider.get();
                        }
                    }
                } else {
                    // A class in both maps breaks the rule that each name is in exactly one of
                    // them, so it fails with AssertionError instead of choosing one.
                    if (findProvider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + viewModelClass.getName() +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }

                    // An assisted class cannot be built without the caller's callback, since only
                    // the callback knows how to call the factory.
                    if (function == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + viewModelClass.getName()
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    } else {
                        // The callback receives the assisted factory and returns the view model;
                        // its result is cast without a type check.
                        createdViewModel = (ViewModel) function.invoke(assistFactory);
                    }
                }

                // The method reference captures this call's lifecycleImpl, so closing it notifies
                // only that lifecycle.
                AutoCloseable retainCallback = lifecycleImpl::dispatchOnCleared;
                // Throws NullPointerException if the provider or callback returned null, before
                // the closeable is attached.
                createdViewModel.getClass();

                // AndroidX closes a view model's closeables when it is cleared, so clearing this
                // view model runs dispatchOnCleared on its retained lifecycle.
                createdViewModel.addCloseable(retainCallback);

                return createdViewModel;
            default:
                // The holder wraps the incoming extras. It is then handed to the retained-component
                // ViewModel together with the new component. Hilt keeps both classes
                // package-private, so their constructors are reached reflectively.
                try {
                    // The holder is built from this call's extras, so the retained view model gets
                    // the saved state of the current owner.
                    Constructor<SavedStateHandleHolder> holderConstructor = SavedStateHandleHolder.class.getDeclaredConstructor(CreationExtras.class);
                    holderConstructor.setAccessible(true);
                    SavedStateHandleHolder buildProduct = holderConstructor.newInstance(extras);

                    // error must be a Hilt_MainActivity here; its application context leads to the
                    // application, whose entry point exposes the singleton component
                    // implementation.
                    singletonComponent = ((DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl) EntryPoints.get(
                            Contexts.getApplication(((Hilt_MainActivity) error).getApplicationContext()),
                            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class)).singletonCImpl;

                    // A new activity-retained component is built on the shared singleton component
                    // for each call, so no retained component is reused across calls.
                    final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl build =
                            new DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonComponent);
                    // The nested class is looked up by its binary name with a $ separator; its
                    // constructor takes the component and the holder in that order.
                    Constructor<?> modelConstructor = Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel")
                            .getDeclaredConstructor(ActivityRetainedComponent.class, SavedStateHandleHolder.class);
                    modelConstructor.setAccessible(true);
                    return (ViewModel) modelConstructor.newInstance(build, buildProduct);
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure, such as a missing class or constructor, or an
                    // exception thrown by the constructor, is rethrown unchecked with the original
                    // as its cause.
                    throw new IllegalStateException(e);
                }
        }
    }

    /**
     * The caller picks the branch. error must be a String for 0, a ViewModelCBuilder for 1, and a
     * Hilt_MainActivity for any other value, or the casts in create() throw ClassCastException.
     */
    public ErrorViewModelFactory(int classId, Object error) {
        // Unlike the one-argument constructor, this one does not check for null, so a null error
        // only fails once create() uses it.
        this.classId = classId;
        this.error = error;
    }
}
