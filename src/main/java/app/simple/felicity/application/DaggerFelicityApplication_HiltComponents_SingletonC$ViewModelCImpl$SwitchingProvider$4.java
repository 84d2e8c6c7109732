/*
 * Assisted factory for AlbumArtistViewerViewModel, returned for id 29 and kept by ViewModelCImpl
 * as factoryProvider4.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.AlbumArtistViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$4 implements AlbumArtistViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$4(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AlbumArtistViewerViewModel create(Artist artist) {
        // Builds a new view model per call; the runtime Artist comes last, after the application
        // and the shared AudioRepository.
        return new AlbumArtistViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), artist);
    }
}
