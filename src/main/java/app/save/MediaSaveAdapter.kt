/*
 * Binds rows of saved media. Rows that are not saving show only their state text. Rows saved
 * successfully get a player, a play button handled by MoreClickListener and a seek bar handled by
 * ProgressSeekListener. A flag made on each bind is shared by the seek listener and the player's
 * progress callback, so player updates don't move the bar while the user drags it.
 */
package app.save

import android.view.View
import app.binding.SaveItemBindingBase
import app.dispatch.AppContext
import app.dispatch.BindingListAdapter
import app.player.AudioPlayer
import app.util.formatDuration
import app.util.formatSize
import app.util.isNightMode
import artwork.CoverArtLoader
import com.fenvaro.common.R
import com.fenvaro.data.bean.MediaSaveBean
import kotlin.jvm.internal.Ref

class MediaSaveAdapter(
    onBind: (SaveItemBindingBase, MediaSaveBean, Int) -> Unit,
) : BindingListAdapter<SaveItemBindingBase, MediaSaveBean>(
    itemLayoutRes = R.layout.item_media_save,
    onBind = onBind
) {
    /**
     * Players are keyed by adapter position and created lazily for saved rows; a player that
     * already exists for a position is reused on rebind, not replaced.
     */
    val players = HashMap<Int, AudioPlayer>()

    override fun bind(
        binding: SaveItemBindingBase,
        bean: MediaSaveBean,
        position: Int
    ) {
        super.bind(binding, bean, position)
        // A new flag on each bind, shared by reference with the seek listener and the onProgress
        // callback below.
        val isTracking = Ref.BooleanRef()
        binding.saveNameTv.text = bean.fileName
        binding.durationTv.text = bean.duration.formatDuration()
        binding.sizeTv.text = bean.fileSize.formatSize()
        CoverArtLoader.setCoverImageDefault(binding.coverIv, bean.fileSavePath, null, 2)
        // Rows that are not saving hide the playback controls; if the row was also saved
        // successfully, the branch below shows them again.
        if (!bean.hasSaving) {
            binding.apply {
                moreIv.visibility = View.INVISIBLE
                seekBar.visibility = View.GONE
                progressTv.visibility = View.INVISIBLE
                stateTv.visibility = View.VISIBLE
            }
        }
        if (bean.isSavedSuccess) {
            // A player is created only the first time a saved row is bound at this position.
            if (players[position] == null) {
                players[position] = AudioPlayer()
            }
            binding.saveNameTv.text = bean.fileName
            binding.seekBar.apply {
                progress = 0
                // The duration is converted to Int and used as the seek bar range; positions from
                // onProgress are drawn against it.
                max = bean.duration.toInt()
                progressDrawable = if (context.isNightMode()) {
                    AppContext.getDrawable(R.drawable.layer_list_audio_seek_bar_night)
                } else {
                    AppContext.getDrawable(R.drawable.layer_list_audio_seek_bar)
                }
                thumb = AppContext.getDrawable(R.drawable.layer_list_audio_seek_bar_circle)
            }
            binding.apply {
                durationTv.text = bean.duration.formatDuration()
                sizeTv.text = bean.fileSize.formatSize()
                progressTv.text = 0L.formatDuration()
                moreIv.setImageResource(R.drawable.ic_audio_play)
                seekBar.visibility = View.VISIBLE
                progressTv.visibility = View.VISIBLE
                moreIv.visibility = View.VISIBLE
                stateTv.visibility = View.GONE
            }
            // The click listener gets this adapter and the position so it can reach the row's
            // player through players.
            binding.moreIv.setOnClickListener(
                MoreClickListener(
                    mediaSaveAdapter = this,
                    position = position,
                    bean = bean
                )
            )
            binding.seekBar.setOnSeekBarChangeListener(
                ProgressSeekListener(
                    isTracking = isTracking,
                    binding = binding,
                    adapter = this,
                    position = position,
                    bean = bean
                )
            )
            // The callbacks are reassigned on every bind, so the player updates whichever binding
            // was most recently bound at this position.
            players[position]?.onStart = {
                binding.moreIv.setImageResource(R.drawable.ic_audio_pause)
            }
            players[position]?.onPause = {
                binding.moreIv.setImageResource(R.drawable.ic_audio_play)
            }
            // While the user drags, isTracking is true and player positions are ignored, so the
            // thumb stays where the finger is.
            players[position]?.onProgress = {
                if (!isTracking.element) {
                    binding.seekBar.progress = it
                    binding.progressTv.text = it.toLong().formatDuration()
                }
            }
            // When playback completes, the row returns to its start state: bar and time at 0 and
            // the play icon shown.
            players[position]?.onCompleted = {
                binding.apply {
                    seekBar.progress = 0
                    progressTv.text = 0L.formatDuration()
                    moreIv.setImageResource(R.drawable.ic_audio_play)
                }
            }
        }
    }
}
