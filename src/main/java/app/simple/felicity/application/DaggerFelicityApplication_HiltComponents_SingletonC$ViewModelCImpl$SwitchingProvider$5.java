/*
 * Assisted factory for AlbumViewerViewModel, returned for id 30 and kept by ViewModelCImpl as
 * factoryProvider5.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Album;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.AlbumViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$5 implements AlbumViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$5(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AlbumViewerViewModel create(Album album) {
        // Builds a new view model per call; the runtime Album comes last, after the application
        // and the shared AudioRepository.
        return new AlbumViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), album);
    }
}
