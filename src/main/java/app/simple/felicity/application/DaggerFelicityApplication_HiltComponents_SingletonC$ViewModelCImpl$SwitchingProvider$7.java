/*
 * Assisted factory for AudioInformationViewModel, returned for id 32 and kept by ViewModelCImpl as
 * factoryProvider7.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.viewmodels.dialogs.AudioInformationViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$7 implements AudioInformationViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$7(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AudioInformationViewModel create(Audio audio) {
        // Builds a new view model per call; the runtime Audio sits between the application and the
        // shared LrcRepository.
        return new AudioInformationViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), audio, (LrcRepository) this$0.singletonCImpl.providesLrcRepositoryProvider.get());
    }
}
