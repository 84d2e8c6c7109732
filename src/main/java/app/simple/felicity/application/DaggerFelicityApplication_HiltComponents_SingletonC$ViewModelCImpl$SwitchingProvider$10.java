/*
 * Assisted factory for FolderViewerViewModel, returned for id 35 and kept by ViewModelCImpl as
 * factoryProvider10.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Folder;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.viewer.FolderViewerViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$10 implements FolderViewerViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$10(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public FolderViewerViewModel create(Folder folder) {
        // Builds a new view model per call; the runtime Folder comes last, after the application
        // and the shared AudioRepository.
        return new FolderViewerViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), folder);
    }
}
