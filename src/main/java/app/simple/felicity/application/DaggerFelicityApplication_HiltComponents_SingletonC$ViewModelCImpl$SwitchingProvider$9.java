/*
 * Assisted factory for FolderHierarchyViewModel, returned for id 34 and kept by ViewModelCImpl as
 * factoryProvider9.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.panels.FolderHierarchyViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$9 implements FolderHierarchyViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$9(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public FolderHierarchyViewModel create(String folderPath) {
        // Builds a new view model per call; the runtime argument is a plain folder path String,
        // passed last after the application and the shared AudioRepository.
        return new FolderHierarchyViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), folderPath);
    }
}
