/*
 * Assisted factory for MetadataEditorViewModel, returned for id 38 and kept by ViewModelCImpl as
 * factoryProvider13.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.viewmodels.panels.MetadataEditorViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$13 implements MetadataEditorViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$13(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public MetadataEditorViewModel create(Audio audio) {
        // Builds a new view model per call; here the Audio comes last, after the application and
        // the shared AudioRepository.
        return new MetadataEditorViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (AudioRepository) this$0.singletonCImpl.provideAudioRepositoryProvider.get(), audio);
    }
}
