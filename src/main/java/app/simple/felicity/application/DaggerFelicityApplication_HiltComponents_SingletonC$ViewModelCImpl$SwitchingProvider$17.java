/*
 * Supplies PlaylistSongsViewModel.Factory: each create call builds a new PlaylistSongsViewModel
 * around the playlist it is given, so nothing is cached and two calls give two instances.
 */
package app.simple.felicity.application;

import app.simple.felicity.repository.models.PlaylistWithSongs;
import app.simple.felicity.viewmodels.panels.PlaylistSongsViewModel;

/**
 * Returned for id 42 and kept by factoryProvider17; its only state is its creating provider.
 */
public final class DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$17 implements PlaylistSongsViewModel.Factory {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider this$0;

    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider$17(DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider provider) {
        this$0 = provider;
    }

    @Override
    public PlaylistSongsViewModel create(PlaylistWithSongs playlist) {
        // The playlist goes straight to the constructor with no null check here.
        return new PlaylistSongsViewModel(playlist);
    }
}
