/*
 * Collects stateless helpers used across the app, mostly static, plus a few shared fields. The
 * Room helpers run a Callable inline when the database is open and already in a transaction, and
 * otherwise run it on a coroutine dispatcher that wraps the database executor and is cached in the
 * database's backingFieldMap. The color helpers convert sRGB channels to linear light, blend or
 * measure them there, and convert back. Other helpers check strings, files and Uris, build cache
 * keys and MD5 hex strings, keep ShapeDrawable elevation in step with parent views, and pass
 * coroutine exceptions to a handler. The object also acts as an IntFunction that makes null-filled
 * arrays and as an ObjectConstructor that makes empty ArrayLists.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.CancellationSignal
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R
import app.attr.AttrResolver
import app.paths.CachePaths
import app.color.ColorMath
import androidx.room.RoomDatabase
import app.func.IntFunction
import androidx.core.util.Pools
import app.shape.ArcEdgeShape
import app.shape.DefaultEdgeShape
import app.shape.EdgeShape
import app.shape.ShapeDrawable
import app.token.Token
import com.google.android.material.internal.ViewUtils
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 通用工具类，提供一些通用的方法
 */
object AppUtils : IntFunction<Array<Any?>>, ObjectConstructor<Any> {

    /**
     * 在查询调度器上执行 [callable]，挂起函数。
     * 数据库已打开且处于事务中时，直接在当前线程执行。
     *
     * @param db 操作的数据库对象。
     * @param signal CancellationSignal，协程取消时一并取消。
     * @param callable 包含的操作。
     * @return 返回 [callable] 的执行结果。
     */
    @JvmStatic
    suspend fun <R> executeWithCancellation(
        db: RoomDatabase,
        signal: CancellationSignal,
        callable: Callable<R>
    ): R {
        // Inside an open transaction the callable runs on the caller's thread, with no dispatcher
        // switch and no cancellation hook.
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        } else {
            val dispatcher = getQueryDispatcher(db)
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        val result = callable.call()
                        continuation.resume(result)
                    } catch (throwable: Throwable) {
                        // Any Throwable from the callable, including unchecked ones, is rethrown
                        // to the suspended caller instead of escaping the launched job.
                        continuation.resumeWithException(throwable)
                    }
                }
                continuation.invokeOnCancellation {
                    // Cancelling the signal lets a query that observes it stop early; the job is
                    // cancelled as well so the launched coroutine does not keep running.
                    signal.cancel()
                    job.cancel()
                }
            }
        }
    }

    /**
     * 在事务调度器上执行 [callable]，挂起函数。
     * 数据库已打开且处于事务中时，直接在当前线程执行。
     *
     * @param db 操作的数据库对象。
     * @param callable 包含的操作。
     * @return 返回 [callable] 的执行结果。
     */
    @JvmStatic
    suspend fun <R> executeCoroutine(
        db: RoomDatabase,
        callable: Callable<R>
    ): R {
        if (db.isOpen && db.inTransaction()) {
            return callable.call()
        } else {
            val dispatcher = getTransactionDispatcher(db)
            // Unlike executeWithCancellation, cancellation here only affects the surrounding
            // coroutine; no CancellationSignal is involved.
            return withContext(dispatcher) {
                callable.call()
            }
        }
    }

    fun getQueryDispatcher(db: RoomDatabase): CoroutineDispatcher {
        val backingFieldMap = db.backingFieldMap
        // The dispatcher is created on first use and stored in the database's own map, so later
        // calls on the same database reuse one wrapper around queryExecutor.
        var dispatcher = backingFieldMap["QueryDispatcher"] as CoroutineDispatcher?
        if (dispatcher == null) {
            val executor = db.queryExecutor
            dispatcher = executor.asCoroutineDispatcher()
            backingFieldMap["QueryDispatcher"] = dispatcher
        }
        return dispatcher
    }

    fun getTransactionDispatcher(db: RoomDatabase): CoroutineDispatcher {
        val backingFieldMap = db.backingFieldMap
        // Same lazy caching as getQueryDispatcher, but under a separate key and wrapping
        // transactionExecutor.
        var dispatcher = backingFieldMap["TransactionDispatcher"] as CoroutineDispatcher?
        if (dispatcher == null) {
            val executor = db.transactionExecutor
            dispatcher = executor.asCoroutineDispatcher()
            backingFieldMap["TransactionDispatcher"] = dispatcher
        }
        return dispatcher
    }

    fun clampInt(value: Int, low: Int, high: Int): Int {
        // The low bound is checked first, so if low > high a value below low returns low, and any
        // other value returns high.
        return if (value < low) {
            low
        } else if (value > high) {
            high
        } else {
            value
        }
    }

    fun clampFloat(value: Float, low: Float, high: Float): Float {
        return if (value < low) {
            low
        } else if (value > high) {
            high
        } else {
            value
        }
    }

    /**
     * 根据元素数量计算哈希表的容量。
     */
    fun growCapacity(current: Int): Int {
        // Negative counts pass through unchanged; 0, 1 and 2 become 1, 2 and 3.
        return if (current < 0) {
            current
        } else {
            if (current < 3) {
                current + 1
            } else {
                // Sizes the table so the count stays under a 0.75 load factor, for example 10
                // gives (10 / 0.75 + 1) = 14.33, truncated to 14; counts at or above 2^30 return
                // Int.MAX_VALUE.
                if (current < 1073741824) (current / 0.75f + 1.0f).toInt() else Integer.MAX_VALUE
            }
        }
    }

    /**
     * Interpolate between two colors by a fraction [t].
     *
     * @param t progress
     * @param color1 start color
     * @param color2 end color
     * @return result color
     */
    fun interpolateColor(t: Float, color1: Int, color2: Int): Int {
        // Equal colors return early, so the same input gives exactly the same output with no
        // rounding.
        if (color1 == color2) {
            return color1
        }
        val a1 = ((color1 shr 24) and 0xff) / 255.0f
        val r1 = ((color1 shr 16) and 0xff) / 255.0f
        val g1 = ((color1 shr 8) and 0xff) / 255.0f
        val b1 = (color1 and 0xff) / 255.0f

        val a2 = ((color2 shr 24) and 0xff) / 255.0f
        val r2 = ((color2 shr 16) and 0xff) / 255.0f
        val g2 = ((color2 shr 8) and 0xff) / 255.0f
        val b2 = (color2 and 0xff) / 255.0f
        // linearize the color components
        val _r1 = linearize(r1)
        val _g1 = linearize(g1)
        val _b1 = linearize(b1)
        val _r2 = linearize(r2)
        val _g2 = linearize(g2)
        val _b2 = linearize(b2)
        // interpolate
        val a = a1 + t * (a2 - a1)
        val r = _r1 + t * (_r2 - _r1)
        val g = _g1 + t * (_g2 - _g1)
        val b = _b1 + t * (_b2 - _b1)
        // delinearize the components
        val _a = a * 255.0f
        val _r = delinearize(r) * 255.0f
        val _g = delinearize(g) * 255.0f
        val _b = delinearize(b) * 255.0f
        // Each channel is rounded and shifted into ARGB order; an alpha of 255 sets the sign bit,
        // which is the usual representation of opaque colors as Int.
        return (Math.round(_a) shl 24) or (Math.round(_r) shl 16) or (Math.round(_g) shl 8) or
                Math.round(_b)
    }

    /**
     * 计算带透明度的颜色
     *
     * @param color 原颜色
     * @param alpha 透明度系数，0-255(包含)，与原颜色的透明度相乘
     * @return 带透明度的颜色
     */
    fun multiplyAlpha(color: Int, alpha: Int): Int {
        // Integer division truncates, for example alpha 128 on a color with alpha 200 gives 128 *
        // 200 / 255 = 100.
        return ColorMath.setAlpha(color, alpha * Color.alpha(color) / 255)
    }

    /**
     * 将按比例[alpha]缩放透明度后的[overlayColor]叠加到[baseColor]上。
     *
     * @param baseColor 底色
     * @param overlayColor 叠加的颜色
     * @param alpha 叠加颜色的透明度比例
     * @return 叠加后的颜色
     */
    fun withAlphaScale(
        baseColor: Int, overlayColor: Int, alpha: Float
    ): Int {
        // Only the overlay's own alpha is scaled, for example alpha 255 with scale 0.5 rounds to
        // 128, and the result is then composited over baseColor.
        val overlay: Int = ColorMath.setAlpha(
            overlayColor,
            Math.round(Color.alpha(overlayColor) * alpha)
        )
        return ColorMath.composite(overlay, baseColor)
    }

    fun resolveThemeColor(view: View, attrRes: Int): Int {
        return AttrResolver.resolveOrThrow(view.context, attrRes, view.javaClass.canonicalName)
    }

    fun resolveAttrOr(context: Context, attrRes: Int, fallback: Int): Int {
        val typedValue = AttrResolver.resolve(context, attrRes)
        // Returns the raw data of the resolved TypedValue, or fallback when the attribute does not
        // resolve.
        return typedValue?.data ?: fallback
    }

    /**
     * 判断颜色[color]是亮颜色或暗颜色。
     *
     * @param color 原颜色
     * @return 亮颜色为 true, 否则为 false
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        // Fully transparent black is always reported as dark.
        if (color == Color.TRANSPARENT) {
            return false
        }
        val tempArray = ColorMath.tempArray
        // Reuses the array cached in ColorMath.tempArray and only allocates and stores one when
        // none is cached yet.
        val xyz = tempArray.get() ?: DoubleArray(3).also {
            tempArray.set(it)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        require(xyz.size == 3) { "outXyz must have a length of 3." }
        var sr = red / 255.0
        sr = if (sr < 0.04045) sr / 12.92 else ((sr + 0.055) / 1.055).pow(2.4)
        var sg = green / 255.0
        sg = if (sg < 0.04045) sg / 12.92 else ((sg + 0.055) / 1.055).pow(2.4)
        var sb = blue / 255.0
        sb = if (sb < 0.04045) sb / 12.92 else ((sb + 0.055) / 1.055).pow(2.4)
        xyz[0] = 100 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb)
        xyz[1] = 100 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb)
        xyz[2] = 100 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb)
        // y is luminance
        val y = xyz[1] / 100
        return y > 0.5
    }

    /**
     * Checks whether this Uri is a content Uri of the media provider
     */
    @JvmStatic
    fun isMediaContentUri(uri: Uri?): Boolean {
        // Both the content scheme and the MediaStore authority must match; a null Uri is never a
        // media Uri.
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme &&
                MediaStore.AUTHORITY == uri.authority
    }

    fun isNullOrEmpty(string: CharSequence?): Boolean {
        return string == null || string.isEmpty()
    }

    fun fileOrNull(path: String?): File? {
        // Null and empty paths give null; any other string, even one naming a missing file, gives
        // a File.
        return if (isNullOrEmpty(path)) {
            null
        } else {
            File(path!!)
        }
    }

    fun isInvalidFile(file: File?): Boolean {
        // An existing but zero-length file counts as invalid; isValidFile is its exact negation.
        return file == null || !file.exists() || file.length() == 0L
    }

    fun isValidFile(file: File?): Boolean {
        return file != null && file.exists() && file.length() != 0L
    }

    /**
     * This converts linear RGB to the sRGB domain.
     */
    fun delinearize(component: Float): Float {
        // Inverse of linearize: values up to 0.0031308 use the linear segment, and higher values
        // use the 1/2.4 power curve.
        return if (component <= 0.0031308f) {
            component * 12.92f
        } else {
            (component.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }
    }

    /**
     * This converts sRGB components to linear RGB.
     */
    fun linearize(component: Float): Float {
        // For example 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4, about 0.214, while values up to
        // 0.04045 are just divided by 12.92.
        return if (component <= 0.04045f) {
            component / 12.92f
        } else {
            ((component + 0.055f) / 1.055f).pow(2.4f)
        }
    }

    fun <T> normalizeList(list: List<T>): List<T> {
        // Empty input maps to the shared empty list and a single element is copied into an
        // immutable singleton, while larger lists are returned as the same instance.
        return when (list.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(list[0])
            else -> list
        }
    }

    fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
        // Passing null clears the owner stored under the view-tree lifecycle tag.
        view.setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            // Throws with no message, so callers get no detail about which argument failed.
            throw IllegalArgumentException()
        }
    }

    fun createDefaultEdge(): EdgeShape {
        return EdgeShape(0)
    }

    fun createStrategy(strategy: Int): Strategy {
        // SHAPE_ARC and any unknown value both give ArcEdgeShape; only 1 selects DefaultEdgeShape.
        return when (strategy) {
            SHAPE_ARC -> ArcEdgeShape()
            1 -> DefaultEdgeShape()
            else -> ArcEdgeShape()
        }
    }

    fun syncBackgroundElevation(view: View) {
        val background = view.background
        // Views whose background is not a ShapeDrawable are left untouched.
        if (background is ShapeDrawable) {
            syncParentElevation(view, background)
        }
    }

    fun syncParentElevation(view: View, shapeDrawable: ShapeDrawable) {
        val elevationOverlay = shapeDrawable.state.elevationOverlay
        if (elevationOverlay != null && elevationOverlay.themeElevationOverlayEnabled) {
            val parentElevation: Float = ViewUtils.getParentAbsoluteElevation(view)
            val state = shapeDrawable.state
            // The shape is only rebuilt when the parent elevation actually changed, so repeated
            // calls with an unchanged hierarchy do no extra work.
            if (state.parentElevation != parentElevation) {
                state.parentElevation = parentElevation
                shapeDrawable.updateShape()
            }
        }
    }

    fun setBackgroundElevation(view: View, elevation: Float) {
        val background = view.background
        if (background is ShapeDrawable) {
            background.setElevation(elevation)
        }
    }

    @JvmStatic
    fun withSecurityPrefix(key: String?): String {
        // A null key is formatted as the text null after the prefix.
        return "SecurityComp10105309: $key"
    }

    fun joinKey(a: String, b: String?): String {
        // The capacity is sized for a, one separator and b; a null b is appended as null, so
        // joinKey("a", null) gives "a:null".
        return buildString(a.length + 1 + b.toString().length) {
            append(a)
            append(":")
            append(b)
        }
    }

    fun joinKey3(a: String, b: String?, c: String?): String {
        // Same format as joinKey with a second separator, for example ("a", "b", "c") gives
        // "a:b:c".
        return buildString(a.length + b.toString().length + c.toString().length + 2) {
            append(a)
            append(":")
            append(b)
            append(":")
            append(c)
        }
    }

    fun videoCacheFile(cacheKey: String?): File? {
        // Null or empty keys give null before any directory is touched.
        if (isNullOrEmpty(cacheKey)) return null
        val defaultCachePath = CachePaths.defaultCachePath
        val dir = File(defaultCachePath, "video_cache")
        // A plain file in the way of the cache directory is deleted so that mkdirs can create the
        // directory.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The returned File is not created here; callers must check whether it exists.
        return File(dir, cacheKey)
    }

    fun md5(value: String?): String {
        // Null and empty input give an empty string instead of a digest.
        return if (!TextUtils.isEmpty(value)) {
            val digest = MessageDigest.getInstance("MD5")
            // toByteArray encodes the string as UTF-8 before hashing.
            digest.update(value!!.toByteArray())
            val bytes = digest.digest()
            // converting byte array to Hexadecimal String
            val sb = StringBuilder(2 * bytes.size)
            for (x in bytes) {
                var hex = Integer.toHexString(x.toInt() and 0xFF)
                // Bytes below 0x10 are padded, for example 0x0A becomes "0a", so the result is
                // always 32 lowercase hex characters.
                if (hex.length < 2) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            sb.toString()
        } else {
            ""
        }
    }

    const val SHAPE_ARC: Int = 0

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var e = exception
        try {
            val handler = context[CoroutineExceptionHandler]
            // A handler in the context takes over completely, and nothing else is called.
            if (handler != null) {
                handler.handleException(context, e)
                return
            }
        } catch (t: Throwable) {
            // If the handler throws a different Throwable, it is wrapped with that cause and the
            // wrapper replaces the original exception for the final call.
            if (e !== t) {
                val error = RuntimeException("Exception while trying to handle coroutine exception", t)
                com.google.android.play.core.appupdate.d_2.d(error, e)
                e = error
            }
        }
        // Reached when the context has no handler or when the handler threw.
        s7.v_2.a(context, e)
    }

    @JvmField
    val pool = Pools.SimplePool<Any>(5)

    @JvmField
    val REMOVED_TASK = Token("REMOVED_TASK", 7)

    @JvmField
    val CLOSED_EMPTY = Token("CLOSED_EMPTY", 7)

    override fun apply(size: Int): Array<Any?> {
        // Each element of the new array starts as null.
        return arrayOfNulls<Any>(size)
    }

    override fun construct(): Any {
        // Each call returns a new, empty, mutable list.
        return ArrayList<Any?>()
    }
}
