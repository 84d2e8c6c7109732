/*
 * Assisted factory for LrcEditorViewModel, returned for id 37; it implements the separate
 * LrcEditorViewModelFactory type rather than a nested Factory.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.LrcRepository;
import app.simple.felicity.viewmodels.player.LrcEditorViewModel;
import app.simple.felicity.viewmodels.player.LrcEditorViewModelFactory;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$12 implements LrcEditorViewModelFactory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$12(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public LrcEditorViewModel create(Audio audio) {
        // Builds a new view model per call; the runtime Audio sits between the application and the
        // shared LrcRepository.
        return new LrcEditorViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), audio, (LrcRepository) this$0.singletonCImpl.providesLrcRepositoryProvider.get());
    }
}
