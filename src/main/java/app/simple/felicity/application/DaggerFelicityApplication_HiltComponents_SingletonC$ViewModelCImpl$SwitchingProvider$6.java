/*
 * Assisted factory for ArtistViewerViewModel, returned for id 31; it takes the same Artist type as
 * the album-artist and composer factories.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.ArtistViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$6 implements ArtistViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$6(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public ArtistViewerViewModel create(Artist artist) {
        // Builds a new view model per call; the runtime Artist comes last, after the application
        // and the shared AudioRepository.
        return new ArtistViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), artist);
    }
}
