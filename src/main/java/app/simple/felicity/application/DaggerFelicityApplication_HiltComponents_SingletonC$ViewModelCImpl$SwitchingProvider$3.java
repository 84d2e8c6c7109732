/*
 * Assisted factory for AddToPlaylistViewModel, returned for id 28 and kept by ViewModelCImpl as
 * factoryProvider3.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.PlaylistRepository;
import app.simple.felicity.viewmodels.dialogs.AddToPlaylistViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$3 implements AddToPlaylistViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$3(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AddToPlaylistViewModel create(Audio audio) {
        // Passes no Application: only the runtime Audio and the shared PlaylistRepository, in that
        // order.
        return new AddToPlaylistViewModel(audio, (PlaylistRepository) this$0.singletonCImpl.playlistRepositoryProvider.get());
    }
}
