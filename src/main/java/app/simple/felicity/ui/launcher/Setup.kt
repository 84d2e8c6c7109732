/*
 * Runs the first-start setup screen. Its buttons request the audio-read and notification
 * permissions, open the system all-files-access page, and open the music folders settings, while
 * the status labels show what is granted. updateStatus recomputes every label and the start
 * button's enabled state. It runs after view creation, on each resume and after each permission
 * result. The start button goes on only while the audio permission is held.
 */
package app.simple.felicity.ui.launcher

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.databinding.FragmentSetupBinding
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.repository.utils.MusicFolders as Folders
import app.simple.felicity.ui.preferences.sub.MusicFolders

/**
 * First-start setup: the permissions the app asks for, the music folders, and the start button
 * that scans the library and goes on. Shown while audio files can't be read.
 */
class Setup : PanelFragment() {

    private lateinit var binding: FragmentSetupBinding

    /**
     * Registered as a field, so registration happens before the fragment starts, as the result API
     * requires. The grant flag is ignored and every status is reread.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        updateStatus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.grantReadMediaAudio.setOnClickListener {
            permissionLauncher.launch(audioPermission())
        }
        binding.grantPostNotifications.setOnClickListener {
            // Below API 33 there is no runtime notification permission, so the tap does nothing
            // and the status already reads granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        binding.grantManageAllFiles.setOnClickListener {
            // No result comes back from the settings page; onResume refreshes the status on
            // return.
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                 Uri.parse("package:" + requireContext().packageName)))
        }
        binding.folders.setOnClickListener {
            // MusicFolders here is the preferences fragment, not the repository class imported as
            // Folders.
            openFragment(MusicFolders(), "MusicFolders")
        }
        binding.startAppNow.setOnClickListener {
            // The permission is checked again at tap time, not only through the button's enabled
            // state.
            if (hasAudioPermission(requireContext())) {
                (requireActivity() as MainActivity).onSetupDone()
            }
        }
        updateStatus()
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made in system settings while the fragment was paused.
        updateStatus()
    }

    private fun updateStatus() {
        // Does nothing when the fragment has no context.
        val context = context ?: return
        (binding.statusReadMediaAudio as TextView).setText(status(hasAudioPermission(context)))
        binding.statusPostNotifications.setText(status(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || granted(context, Manifest.permission.POST_NOTIFICATIONS)))
        // Without a mounted shared storage volume the check throws; no volume reads as not granted.
        binding.statusManageAllFiles.setText(status(runCatching { Environment.isExternalStorageManager() }.getOrDefault(false)))
        // With no granted folder trees, the default folder's path is shown. With three trees, the
        // chosen-folders text shows 3.
        val trees = Folders.grantedTrees()
        binding.folders.text = if (trees.isEmpty()) {
            getString(R.string.music_folders_default, Folders.defaultFolder().absolutePath)
        } else {
            getString(R.string.music_folders_chosen, trees.size)
        }
        binding.startAppNow.isEnabled = hasAudioPermission(context)
    }

    private fun status(granted: Boolean) = if (granted) R.string.granted else R.string.not_granted

    companion object {
        /**
         * The request and every check use this same permission, so the status, the start button
         * and the request always agree.
         */
        fun audioPermission(): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        }

        fun hasAudioPermission(context: Context) = granted(context, audioPermission())

        private fun granted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
