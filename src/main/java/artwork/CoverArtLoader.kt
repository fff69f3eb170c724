/*
 * Loads cover art into an ImageView with Glide. setCoverImage tries a cached file looked up from
 * albumPath, then imageUrl, and otherwise shows a per-format drawable without Glide. The view is
 * scaled to 1.1 while it shows that drawable and to 1.0 once a bitmap loads. setPlaceholderCover
 * follows the same order but clears the view instead of showing a drawable. setCoverImageDefault
 * only filters its arguments before delegating.
 */
package artwork

import app.util.AppUtils
import app.util.AppUtils2
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.fenvaro.common.R
import com.google.android.play.core.appupdate.d_2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Locale

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object CoverArtLoader {

    @JvmStatic
    fun setCoverImage(view: ImageView, path: String?, albumPath: String?, imageUrl: String?){
        // The lowercased value of d_2.s(path) picks the fallback drawable: "FLAC" gives
        // ic_audio_flac, and anything other than flac or wav gives ic_audio_mp3.
        val extension = d_2.s(path).lowercase(Locale.ROOT)
        val resId = when(extension){
            "mp3" -> R.drawable.ic_audio_mp3
            "flac" -> R.drawable.ic_audio_flac
            "wav" -> R.drawable.ic_audio_wav
            else -> R.drawable.ic_audio_mp3
        }
        val glideRequest = Glide.with(view).asBitmap()
        val coverFile = AppUtils.videoCacheFile(albumPath)
        val itemRequest   = if(AppUtils.isValidFile(coverFile)){
            // The !! relies on isValidFile having accepted coverFile; only this cached-file load
            // gets DiskCacheStrategy.ALL and no animation.
            glideRequest.load(coverFile!!.absolutePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
        } else if(imageUrl != null) glideRequest.load(imageUrl)
        else {
            view.scaleX = 1.1f
            view.scaleY = 1.1f
            view.setImageResource(resId)
            return
        }
        // Both callbacks return false, so Glide still does its default handling, showing resId on
        // failure or the bitmap on success. The listener only adjusts the scale.
        itemRequest.error(resId).listener(object: RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                view.scaleX = 1.1f
                view.scaleY = 1.1f
                return false
            }
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                return false
            }
        }).transition(BitmapTransitionOptions.withCrossFade()).transform(CenterCrop(), RoundedCorners(AppUtils2.dpToPx(5f))).into(view)
    }

    @JvmStatic
    fun setPlaceholderCover(view: ImageView, path: String?, imageUrl: String?){
        val glideRequest = Glide.with(view).asBitmap()
        val coverFile = AppUtils.videoCacheFile(path)
        val itemRequest   = if(AppUtils.isValidFile(coverFile)){
            glideRequest.load(coverFile!!.absolutePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
        } else if(imageUrl != null) glideRequest.load(imageUrl)
        else {
            view.setImageResource(0)
            return
        }
        itemRequest.error(0).transition(BitmapTransitionOptions.withCrossFade()).transform(CenterCrop(), RoundedCorners(AppUtils2.dpToPx(5f))).into(view)
    }

    // Bit 2 of forLibrary drops albumPath; imageUrl is always left out.
    @JvmStatic
    fun setCoverImageDefault(view: ImageView, path: String?, albumPath: String?, forLibrary: Int){
        // For example, forLibrary 6 gives 6 and 2 = 2, so albumPath is dropped; forLibrary 1 gives
        // 0, so albumPath is kept.
        val url = if((forLibrary and 2) != 0) null else albumPath
        setCoverImage(view, path, url, null)
    }

}
