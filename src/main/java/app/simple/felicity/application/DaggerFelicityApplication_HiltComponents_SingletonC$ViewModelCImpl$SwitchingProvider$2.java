/*
 * Assisted factory for AddMultipleToPlaylistViewModel, returned for id 27 and kept by
 * ViewModelCImpl as factoryProvider2.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.Audio;
import app.simple.felicity.repository.repositories.PlaylistRepository;
import app.simple.felicity.viewmodels.dialogs.AddMultipleToPlaylistViewModel;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2 implements AddMultipleToPlaylistViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$2(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public AddMultipleToPlaylistViewModel create(java.util.List<? extends Audio> audios) {
        // Unlike most factories, this passes no Application; the list of Audio is handed on as
        // received, followed by the shared PlaylistRepository.
        return new AddMultipleToPlaylistViewModel(audios, (PlaylistRepository) this$0.singletonCImpl.playlistRepositoryProvider.get());
    }
}
