package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.media.MediaUriUtils

/** Shares audio files with another app through the system chooser. */
object FileShareHelper {
    /** One path is sent with ACTION_SEND, several with ACTION_SEND_MULTIPLE; none sends nothing. */
    @JvmStatic
    fun share(context: Context, paths: List<String>) {
        if (paths.isEmpty()) {
            return
        }
        val uris = ArrayList<Uri>()
        for (path in paths) {
            uris.add(MediaUriUtils.getAudioUriFromPath(context, path))
        }
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = "audio/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, "Share Sound File")
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
