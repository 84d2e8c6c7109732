/*
 * Assisted factory for GenreViewerViewModel, returned for id 36 and kept by ViewModelCImpl as
 * factoryProvider11.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Genre;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.GenreViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$11 implements GenreViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$11(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public GenreViewerViewModel create(Genre genre) {
        // Builds a new view model per call; the runtime Genre comes last, after the application
        // and the shared AudioRepository.
        return new GenreViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), genre);
    }
}
