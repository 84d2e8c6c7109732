/*
 * Assisted factory for YearViewerViewModel, returned for id 44 and kept by ViewModelCImpl as
 * factoryProvider19.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.YearGroup;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.YearViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$19 implements YearViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$19(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public YearViewerViewModel create(YearGroup yearGroup) {
        // Builds a new view model per call; the runtime YearGroup comes last, after the
        // application and the shared AudioRepository.
        return new YearViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), yearGroup);
    }
}
