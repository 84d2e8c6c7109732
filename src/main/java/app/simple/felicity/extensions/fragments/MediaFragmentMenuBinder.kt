package app.simple.felicity.extensions.fragments

import app.simple.felicity.databinding.DialogAlbumMenuBinding
import app.simple.felicity.databinding.DialogArtistMenuBinding
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist

fun MediaFragment.albumsMenuBinder(album: Album, binding: DialogAlbumMenuBinding, closeAlbumSheet: () -> Unit, closeDialog: () -> Unit) {
    // The trailing number picks the action and matches the button: 0 for play, 1 for shuffle, 2
    // for add all to queue.
    binding.play.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 0))
    binding.shuffle.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 1))
    binding.addAllToQueue.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 2))
    // This button alone gets closeDialog instead of closeAlbumSheet, and its argument order picks
    // a different constructor.
    binding.goToArtist.setOnClickListener(MediaFragmentAlbumMenuClick(album, this, closeDialog))
    binding.share.setOnClickListener(MediaFragmentAlbumMenuClick(closeAlbumSheet, this, album))
}

fun MediaFragment.artistsMenuBinder(artist: Artist, binding: DialogArtistMenuBinding, closeArtistSheet: () -> Unit, closeDialog: () -> Unit) {
    binding.play.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 0))
    binding.shuffle.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 1))
    binding.addAllToQueue.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 2))
    binding.share.setOnClickListener(MediaFragmentArtistMenuClick(closeArtistSheet, this, artist))
    binding.pickArtistImage.setOnClickListener(MediaFragmentArtistMenuClick(this, artist, closeArtistSheet))
}
