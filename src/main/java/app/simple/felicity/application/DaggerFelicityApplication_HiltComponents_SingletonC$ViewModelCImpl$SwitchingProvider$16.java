/*
 * Assisted factory for PlaybackInfoViewModel, returned for id 41 and kept by ViewModelCImpl as
 * factoryProvider16.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.SongStatRepository;
import app.simple.felicity.viewmodels.dialogs.PlaybackInfoViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$16 implements PlaybackInfoViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$16(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public PlaybackInfoViewModel create(Audio audio) {
        // Builds a new view model per call from the application, the runtime Audio and the shared
        // SongStatRepository, in that order.
        return new PlaybackInfoViewModel(DaggerFelicityApplication_HiltComponents_SingletonC.application(this$0.singletonCImpl), audio, (SongStatRepository) this$0.singletonCImpl.songStatRepositoryProvider.get());
    }
}
