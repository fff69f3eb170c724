/*
 * Room database base that exposes the audio, video and portfolio data sources through abstract
 * accessors for a subclass to provide.
 */
package com.fenvaro.common.database

import androidx.room.RoomDatabase as DatabaseBase
import dao.AudioDataSource
import app.media.store.PortfolioDataSource
import app.media.store.VideoDataSource

/**
 * 数据库信息
 */
abstract class DatabaseInfo: DatabaseBase() {

    abstract fun getAudioDataSource(): AudioDataSource

    abstract fun getVideoDataSource(): VideoDataSource

    abstract fun getPortfolioDataSource(): PortfolioDataSource
}
