/*
 * Assisted factory for AddLyricsViewModel, returned for id 26 by ViewModelCImpl's switching
 * provider and cached once per view model component.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.viewmodels.dialogs.AddLyricsViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1 implements AddLyricsViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$1(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AddLyricsViewModel create(Audio audio) {
        // Builds a new view model per call; the runtime Audio is the second argument, between the
        // application and the shared LrcRepository.
        return new AddLyricsViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), audio, (LrcRepository) this$0.singletonCImpl.providesLrcRepositoryProvider.get());
    }
}
