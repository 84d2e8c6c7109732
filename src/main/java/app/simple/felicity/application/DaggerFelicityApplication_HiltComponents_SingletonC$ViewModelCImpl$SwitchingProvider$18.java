/*
 * Assisted factory for PlaylistViewerViewModel, returned for id 43 and kept by ViewModelCImpl as
 * factoryProvider18.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Playlist;
import app.simple.felicity.repository.repositories.PlaylistRepository;
import app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$18 implements PlaylistViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$18(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public PlaylistViewerViewModel create(Playlist playlist) {
        // Builds a new view model per call; the runtime Playlist comes last, after the application
        // and the shared PlaylistRepository.
        return new PlaylistViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (PlaylistRepository) this$0.singletonCImpl.playlistRepositoryProvider.get(), playlist);
    }
}
