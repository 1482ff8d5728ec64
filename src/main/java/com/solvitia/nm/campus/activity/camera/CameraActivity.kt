/*
 * Hosts the camera navigation graph: setContentViewMine inflates the layout and reads the student
 * and front-camera flags from the launching intent, then each onStart passes both flags as start
 * arguments to the graph in fragment_container. The flags must be set before onStart, or the graph
 * receives their false defaults.
 */
package com.solvitia.nm.campus.activity.camera

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.databinding.ActivityCamera2Binding
import java.io.File

const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"

private const val IMMERSIVE_FLAG_TIMEOUT = 500L

class CameraActivity : BaseHttpActivity() {
    private lateinit var activityCameraBinding: ActivityCamera2Binding

    private var isFront = false

    private var studentType = false

    override fun onStart() {
        super.onStart()

        val ext = bundleOf(
            "isFront" to isFront,
            "studentType" to studentType
        )
        // Before setting graph, ensure its variables have been set
        Navigation.findNavController(this, R.id.fragment_container)
            .setGraph(R.xml.nav_graph, ext)
    }

    override fun setContentViewMine() {
        activityCameraBinding = ActivityCamera2Binding.inflate(layoutInflater)
        setContentView(activityCameraBinding.root)

        studentType = intent.getBooleanExtra("studentType", false)
        // Without the extra, isFront keeps its current value instead of being reset.
        if (intent.hasExtra("isFront")) {
            isFront = intent.getBooleanExtra("isFront", false)
        }
    }

    override fun getActivityName(): String {
        return "人脸采集拍照"
    }

    companion object {

        /** Milliseconds used for UI animations */
        const val ANIMATION_FAST_MILLIS = 50L


        /** Use external media if it is available, our app's file directory otherwise */
        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            // Uses only the first external media directory and creates an app-named subfolder
            // there; the mkdirs result is not checked.
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() }
            }
            // Falls back to internal files storage when there is no external media directory or
            // the subfolder does not exist.
            return if (mediaDir != null && mediaDir.exists())
                mediaDir else appContext.filesDir
        }
    }
}
