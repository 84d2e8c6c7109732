/*
 * Assisted factory for MetadataSearchViewModel, returned for id 39; it is the only view model path
 * in this component that uses MusicBrainzRepository.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.MusicBrainzRepository;
import app.simple.felicity.viewmodels.panels.MetadataSearchViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$14 implements MetadataSearchViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$14(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public MetadataSearchViewModel create(Audio audio) {
        // Builds a new view model per call; the Audio comes last, after the application and the
        // shared MusicBrainzRepository.
        return new MetadataSearchViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), (MusicBrainzRepository) this$0.singletonCImpl.musicBrainzRepositoryProvider.get(), audio);
    }
}
