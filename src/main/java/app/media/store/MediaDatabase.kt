package app.media.store

import androidx.room.Room
import app.dispatch.AppContext
import com.fenvaro.common.database.DatabaseInfo
import dao.AudioDataSource

/**
 * Holder of the app's one Room database ([DatabaseInfo], tables audio, video and portfolio), opened
 * on first use with the application context, and of its three data sources.
 */
class MediaDatabase private constructor(val database: DatabaseInfo) {

    fun audioSource(): AudioDataSource = database.getAudioDataSource()

    fun videoSource(): VideoDataSource = database.getVideoDataSource()

    fun portfolioDataSource(): PortfolioDataSource = database.getPortfolioDataSource()

    companion object {
        const val DATABASE_NAME = "media_database.db"

        @JvmStatic
        val instance: MediaDatabase by lazy {
            MediaDatabase(
                Room.databaseBuilder(AppContext.context.applicationContext, DatabaseInfo::class.java, DATABASE_NAME)
                    .build()
            )
        }
    }
}
