package portfolio

import android.database.Cursor
import android.provider.MediaStore
import app.dispatch.AppContext
import com.google.android.play.core.appupdate.d_2
import app.media.store.MediaDatabase
import media.PROJECTION
import app.util.AppUtils2.getMediaDuration
import entity.PortfolioEntry
import app.prefs.SP as SharedPrefs
import app.paths.CachePaths as SavePaths

// Syncs the stored portfolio tracks with the audio files found in the save directory
suspend fun PortfolioViewModel.loadPortfolioData(): Boolean {
        val existingTracks = MediaDatabase.instance.portfolioDataSource()
            .run { ArrayList<PortfolioEntry>().apply { clear(); addAll(getAll()) } }

        val projectPath = SavePaths.projectPath
        // Throws if the application context has not been set yet.
        val context = AppContext.context!!

        // Matches any audio file whose path contains the project path, oldest first, so the
        // counter below rises in date order.
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            PROJECTION,
            "_data LIKE ?",
            arrayOf("%$projectPath%"),
            "date_added ASC",
            null
        )

        val staleTracks = mutableListOf<PortfolioEntry>()

        // A null cursor leaves the scanned list empty, so only the removal loop runs. Dates are
        // stored in milliseconds, like the saves' dates (date_added is in seconds).
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    val path     = cursor.getString(2)
                    var duration = cursor.getLong(4)
                    if (duration == 0L) duration = getMediaDuration(path)
                    // Durations are milliseconds, so clips shorter than one second are skipped.
                    if (duration < 1000L) continue

                    var category = ""
                    // The appended slash means each save path must end in "/" to match; files
                    // elsewhere keep an empty category.
                    val parentDir = d_2.r(path) + "/"
                    when {
                        parentDir == SavePaths.audioEditorPath      -> category = "AudioEditor"
                        parentDir == SavePaths.audioConverterPath   -> category = "AudioConverter"
                        parentDir == SavePaths.videoToAudioPath     -> category = "VideoToAudio"
                        parentDir == SavePaths.audioMergerPath      -> category = "AudioMerger"
                        parentDir == SavePaths.voiceChangerPath     -> category = "VoiceChanger"
                    }

                    val audioType = cursor.getLong(1)
                    val name      = d_2.t(path)

                    var size = cursor.getLong(3)
                    if (size == 0L) size = d_2.v(path)

                    val dateAdded = cursor.getLong(5) * 1000L

                    // The counter is bumped once per kept row, and its new value is stored with
                    // that entry.
                    SharedPrefs.put("media_save_count", SharedPrefs.getSaveCount() + 1)
                    staleTracks.add(
                        PortfolioEntry(
                            0,
                            category,
                            audioType,
                            d_2.r(path),
                            path,
                            name,
                            null,
                            duration,
                            size,
                            dateAdded,
                            SharedPrefs.getSaveCount()
                        )
                    )
                }
            } catch (e: Exception) {
                // Only logged; the method goes on with the rows collected so far.
                e.printStackTrace()
            } finally {
                cursor.close()
            }
        }

        // Remove stored tracks whose files no longer exist and skip tracks that are already stored
        for (track in existingTracks) {
            val path = track.filePath
            if (!d_2.D(path)) {
                MediaDatabase.instance.portfolioDataSource().deleteByFilePath(path)
            }
            // Every stored path is dropped from the scanned list, whether or not its file still
            // exists.
            staleTracks.removeAll { it.filePath == path }
        }

        // Hand the tracks not yet stored to the data source
        if (staleTracks.isNotEmpty()) {
            MediaDatabase.instance.portfolioDataSource().insertAll(*staleTracks.toTypedArray())
        }

        // postValue allows this call from a background thread.
        resultLiveData.postValue(1)
        return true
    }
