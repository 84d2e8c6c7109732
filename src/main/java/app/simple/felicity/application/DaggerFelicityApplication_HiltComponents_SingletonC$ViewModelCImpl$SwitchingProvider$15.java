/*
 * Assisted factory for ModalLyricsViewModel, returned for id 40 and kept by ViewModelCImpl as
 * factoryProvider15.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.viewmodels.player.ModalLyricsViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$15 implements ModalLyricsViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$15(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public ModalLyricsViewModel create(Audio audio) {
        // Builds a new view model per call; the runtime Audio sits between the application and the
        // shared LrcRepository.
        return new ModalLyricsViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), audio, (LrcRepository) this$0.singletonCImpl.providesLrcRepositoryProvider.get());
    }
}
