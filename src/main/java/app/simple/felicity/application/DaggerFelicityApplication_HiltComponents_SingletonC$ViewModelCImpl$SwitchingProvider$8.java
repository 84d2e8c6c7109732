/*
 * Assisted factory for ComposerViewerViewModel, returned for id 33; a composer is passed as an
 * Artist object.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Artist;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.ComposerViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$8 implements ComposerViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$8(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public ComposerViewerViewModel create(Artist composer) {
        // Builds a new view model per call; the composer Artist comes last, after the application
        // and the shared AudioRepository.
        return new ComposerViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), composer);
    }
}
