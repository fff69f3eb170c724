/*
 * Gathers unrelated static helpers: split APK naming, a permission plus app-op check, AES-CBC
 * encryption with a random IV in front, media duration reading and formatting, US date-time
 * patterns, intent probing, keyword highlighting, RecyclerView updates, argument checks and
 * little-endian reads. The RecyclerView updates act only when the adapter is a BindingListAdapter.
 * The methods share no state except the static component that getAppUpdateManager builds once
 * under a class lock. The singleton INSTANCE also acts as an IntFunction that allocates Object
 * arrays and as a BinderConverter that turns an IBinder into an update-service interface.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateRegistryOwner;

import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.binder.AppUpdateService;
import app.binder.AppUpdateServiceProxy;
import app.binder.BinderConverter;
import app.compat.AppOpsCompat;
import app.crypto.RandomBytes;
import app.dispatch.BindingListAdapter;
import app.func.IntFunction;
import kotlin.jvm.internal.TypeIntrinsics;
import app.log.SecureLog;
import kotlin.jvm.internal.markers.KMappedMarker;
import app.shape.ShapeBase;

public final class AppUtils2
        implements IntFunction, BinderConverter {

    /**
     * Stateless singleton for passing this class where an IntFunction or BinderConverter is
     * needed.
     */
    public static final AppUtils2 INSTANCE = new AppUtils2();

    /**
     * Strips an optional _digits suffix and the .apk extension. base-master and base-main give the
     * empty string, and a base- prefix becomes config. Otherwise every hyphen becomes .config.,
     * after which .config.master and .config.main are removed. For example feature-master_2.apk
     * gives feature, feature-en.apk gives feature.config.en and base-xxhdpi.apk gives
     * config.xxhdpi.
     */
    public static String getSplitName(File file) {
        String errorMsg = "Non-apk found in splits directory.";
        if (!file.getName().endsWith(".apk"))
            throw new IllegalArgumentException(errorMsg);

        String name = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        boolean rootApk = name.equals("base-master") || name.equals("base-main");
        if (rootApk) return "";

        if (name.startsWith("base-")) {
            name = name.replace("base-", "config.");
        } else {
            name = name.replace("-", ".config.");
            name = name.replace(".config.master", "");
            name = name.replace(".config.main", "");
        }
        return name;
    }

    // Appends "SimpleName{identityHash" for the object, or "null".
    public static void buildShortClassTag(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the part of the binary name after
            // the last dot is used, e.g. a.b.Outer$1 gives Outer$1.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastDot = simpleName.lastIndexOf('.');
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            // The brace is left open; the caller appends whatever follows and the closing brace.
            builder.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is denied.
    public static int checkOpPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String pkg = context.getPackageName();
        // The plain permission check comes first, and a denial there returns -1 without consulting
        // app ops.
        if (context.checkPermission(permission, pid, uid) !=
                PackageManager.PERMISSION_DENIED) {

            // A permission with no app-op mapping counts as granted once the permission itself is
            // held.
            String op = AppOpsCompat.permissionToOp(permission);
            if (op == null)
                return 0;

            // Without a package name, the first package registered for this uid is used; a uid
            // with no packages is treated as denied.
            if (pkg == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages != null && packages.length > 0)
                    pkg = packages[0];
                else
                    return -1;
            }

            int op_mode;
            // uid came from Process.myUid, so this test turns on whether pkg is still the
            // context's own package name. Only then, on Android Q and later, is the op checked for
            // the calling uid and, if allowed, again for this uid under the context's op package
            // name. Every other case decides through noteProxyOp on pkg.
            if (Process.myUid() == uid && Objects.equals(context.getPackageName(), pkg))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppOpsManager manager = AppOpsCompat.Api29.appOpsManager(context);

                    op_mode = AppOpsCompat.Api29.checkOp(manager, op, Binder.getCallingUid(), pkg);
                    if (op_mode == AppOpsManager.MODE_ALLOWED)
                        op_mode = AppOpsCompat.Api29.checkOp(manager, op, uid, AppOpsCompat.Api29.opPackageName(context));
                } else
                    op_mode = AppOpsCompat.noteProxyOp(context, op, pkg);
            else
                op_mode = AppOpsCompat.noteProxyOp(context, op, pkg);

            // Any mode other than MODE_ALLOWED, such as ignored or default, maps to -2.
            if (op_mode == AppOpsManager.MODE_ALLOWED)
                return 0;
            else
                return -2;

        } else
            return -1;
    }

    /**
     * The static component is built at most once, under the class lock, from the application
     * context when there is one and otherwise from the given context; later calls reuse it and
     * their context is not used.
     */
    public static com.google.android.play.core.appupdate.b_2 getAppUpdateManager(Context context) {
        com.google.android.play.core.appupdate.e_2 component;
        synchronized (com.google.android.play.core.appupdate.d_2.class) {
            if (com.google.android.play.core.appupdate.d_2.b == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                com.google.android.play.core.appupdate.d_2.b =
                        new com.google.android.play.core.appupdate.e_2(
                                new com.google.android.play.core.appupdate.i_2(context));
            }
            component = com.google.android.play.core.appupdate.d_2.b;
        }
        return (com.google.android.play.core.appupdate.b_2) component.g.zza();
    }

    /**
     * Returns a fresh random 16-byte IV followed by the AES-CBC/PKCS5 ciphertext, so a reader must
     * split off the first 16 bytes. For example, 20 bytes of data pad to 32 and yield 48 bytes in
     * all. Null or empty data, a key shorter than 16 bytes, or any cipher exception leaves the
     * ciphertext empty, and only the IV is returned.
     */
    public static byte[] encryptAesCbc(byte[] data, byte[] key) {
        byte[] iv = RandomBytes.generate(16);
        byte[] bytes = new byte[0];
        if (data != null
                && data.length != 0
                && key.length >= 16
                && iv.length >= 16) {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(
                        Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
                bytes = cipher.doFinal(data);
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            } catch (NoSuchPaddingException e) {
                e.getMessage();
            } catch (InvalidKeyException e) {
                e.getMessage();
            } catch (InvalidAlgorithmParameterException e) {
                e.getMessage();
            } catch (IllegalBlockSizeException e) {
                e.getMessage();
            } catch (BadPaddingException e) {
                e.getMessage();
            }
        }
        byte[] result = new byte[iv.length + bytes.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(bytes, 0, result, iv.length, bytes.length);
        return result;
    }

    /**
     * Values of zero or less, and of a full day or more, give 00:00. Hours appear only when
     * nonzero: 3,725,000 ms is 3725 s and gives 1:02:05, while 65,000 ms gives 01:05. Digits
     * follow the default locale.
     */
    public static final String formatDuration(long duration) {
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder builder = new StringBuilder();
        Formatter mFormatter = new Formatter(builder, Locale.getDefault());

        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Returns the duration metadata in milliseconds. An empty path, absent metadata (parseLong
     * fails on it) or any failure while reading gives 0, and the retriever is released in every
     * case.
     */
    public static final long getMediaDuration(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }

        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(path);
            String durationStr = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            ShapeBase.checkNotNull(durationStr);
            duration = Long.parseLong(durationStr);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release is declared to throw IOException, so it needs its own catch inside finally.
            try { retriever.release(); } catch (java.io.IOException ignored) { }
        }

        return duration;
    }

    /**
     * Builds a fixed US-English pattern from two DateFormat style constants, date part first, and
     * LONG and FULL share one time pattern. For example, MEDIUM date with SHORT time gives MMM d,
     * yyyy h:mm a. Any other style value throws IllegalArgumentException, and each call returns a
     * new SimpleDateFormat.
     */
    public static DateFormat getDateTimeFormat(int dateFormat, int timeFormat) {
        StringBuilder formatBuilder = new StringBuilder();
        switch (dateFormat) {
            case DateFormat.MEDIUM:
                formatBuilder.append("MMM d, yyyy ");
                break;
            case DateFormat.LONG:
                formatBuilder.append("MMMM d, yyyy ");
                break;
            case DateFormat.FULL:
                formatBuilder.append("EEEE, MMMM d, yyyy ");
                break;
            case DateFormat.SHORT:
                formatBuilder.append("M/d/yy ");
                break;
            default:
                throw new IllegalArgumentException(androidx.appcompat.widget.c_2.b("Unknown DateFormat style: ", dateFormat));
        }
        switch (timeFormat) {
            case DateFormat.MEDIUM:
                formatBuilder.append("h:mm:ss a");
                break;
            case DateFormat.LONG:
            case DateFormat.FULL:
                formatBuilder.append("h:mm:ss a z");
                break;
            case DateFormat.SHORT:
                formatBuilder.append("h:mm a");
                break;
            default:
                throw new IllegalArgumentException(androidx.appcompat.widget.c_2.b("Unknown DateFormat style: ", timeFormat));
        }
        String formatStr = formatBuilder.toString();
        DateFormat format = new SimpleDateFormat(formatStr, Locale.US);
        return format;
    }

    /**
     * A null intent counts as true, and a SafeIntent answers through its c() method. Any other
     * intent is probed by reading an extra, which makes its extras be read, so an exception there
     * counts as true. A true result is also logged.
     */
    public static boolean hasIntentBomb(Intent intent) {
        boolean intentBomb = false;
        if (intent == null) {
            SecureLog.error("IntentUtils", "intent is null");
            intentBomb = true;
        } else if (intent instanceof SafeIntent) {
            if (!TextUtils.isEmpty("safe intent")) {
                SecureLog.buildTag("IntentUtils");
                SecureLog.buildMessage("safe intent", false);
            }
            intentBomb = ((SafeIntent) intent).c();
        } else {
            try {
                intent.getStringExtra("ANYTHING");
            } catch (Exception e) {
                intentBomb = true;
            }
        }
        if (intentBomb) {
            SecureLog.error("IntentUtils", "hasIntentBomb");
            return intentBomb;
        }
        return intentBomb;
    }

    /**
     * keyword is compiled as a regular expression, so characters such as . or * act as pattern
     * syntax, not literal text. Each match gets its own span, since setting one span object again
     * would move it rather than add a second.
     */
    public static final SpannableString highlightKeyword(int color, String original, String keyword) {
        ShapeBase.checkNotNullParameter(keyword, "keyword");

        SpannableString spannable = new SpannableString(original);
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(keyword);
        Matcher matcher = pattern.matcher(spannable);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Does nothing unless the adapter is a BindingListAdapter; otherwise refreshes the row of the
     * first item equal to obj.
     */
    public static final void notifyAdapterItemChanged(RecyclerView recyclerView, Object obj) {
        ShapeBase.checkNotNullParameter(obj, "data");
        RecyclerView.Adapter<?> adapterRecyclerViewAdapter = recyclerView.getAdapter();
        if (adapterRecyclerViewAdapter == null || !(adapterRecyclerViewAdapter instanceof BindingListAdapter)) {
            return;
        }
        BindingListAdapter bindingListAdapter = (BindingListAdapter) adapterRecyclerViewAdapter;
        List<?> currentCollection = bindingListAdapter.items;
        ShapeBase.checkNotNullParameter(currentCollection, "<this>");
        int index = currentCollection.indexOf(obj);
        bindingListAdapter.notifyItemChanged(index);
    }

    public static final void notifyAdapterChanged(RecyclerView recyclerView, boolean isNotifyChange) {
        RecyclerView.Adapter<?> adapterRecyclerViewAdapter = recyclerView.getAdapter();
        if (adapterRecyclerViewAdapter == null || !(adapterRecyclerViewAdapter instanceof BindingListAdapter)) {
            return;
        }
        // true rebinds positions 0 to size-1 while keeping the existing rows, and false asks for a
        // full data set refresh.
        if (isNotifyChange) {
            adapterRecyclerViewAdapter.notifyItemRangeChanged(0, ((BindingListAdapter) adapterRecyclerViewAdapter).items.size());
        } else {
            adapterRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The index is taken before removal so that notifyItemRemoved reports the old position, and
     * only the first equal item is removed.
     */
    public static final void removeAdapterItem(RecyclerView recyclerView, Object obj) {
        ShapeBase.checkNotNullParameter(obj, "data");
        RecyclerView.Adapter<?> adapterRecyclerViewAdapter = recyclerView.getAdapter();
        if (adapterRecyclerViewAdapter == null || !(adapterRecyclerViewAdapter instanceof BindingListAdapter)) {
            return;
        }
        BindingListAdapter bindingListAdapter = (BindingListAdapter) adapterRecyclerViewAdapter;
        List<Object> currentCollection = bindingListAdapter.items;
        ShapeBase.checkNotNullParameter(currentCollection, "<this>");
        if (currentCollection.contains(obj)) {
            List<Object> currentCollection2 = bindingListAdapter.items;
            ShapeBase.checkNotNullParameter(currentCollection2, "<this>");
            int index2 = currentCollection2.indexOf(obj);
            // A Kotlin read-only collection is rejected with a ClassCastException before any
            // change is made.
            if (currentCollection2 instanceof KMappedMarker) {
                TypeIntrinsics.throwCce(currentCollection2, "kotlin.collections.MutableCollection");
                throw null;
            }
            currentCollection2.remove(obj);
            bindingListAdapter.notifyItemRemoved(index2);
        }
    }

    /**
     * Like the other adapter helpers, this does nothing unless the adapter is a
     * BindingListAdapter.
     */
    public static void setAdapterData(RecyclerView recyclerView, List list) {
        ShapeBase.checkNotNullParameter(list, "data");
        RecyclerView.Adapter<?> adapterRecyclerViewAdapter = recyclerView.getAdapter();
        if (adapterRecyclerViewAdapter == null || !(adapterRecyclerViewAdapter instanceof BindingListAdapter)) {
            return;
        }
        ((BindingListAdapter) adapterRecyclerViewAdapter).submitList(list, false);
    }

    /**
     * A null binder gives null. An in-process object that implements AppUpdateService under that
     * descriptor is returned directly, and a remote binder is wrapped in a proxy.
     */
    @Override
    public Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface =
                binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        return
                queryLocalInterface instanceof AppUpdateService
                        ? (AppUpdateService) queryLocalInterface
                        : new AppUpdateServiceProxy(binder);
    }

    // Reads a little-endian unsigned 32-bit value.
    public static long readUnsignedInt(byte[] buffer, int offset) {
        // The two halves join into an int, which is negative when the top bit is set; widening to
        // long sign-extends, and the mask clears those upper bits. Bytes 01 00 00 80 give
        // 0x80000001, that is 2147483649.
        return (readUnsignedShort(buffer, offset) | readUnsignedShort(buffer, offset + 2) << 16) & 0xffffffffL;
    }

    /**
     * String.valueOf turns a null message into the text null instead of failing.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * As with checkArgument, a null message becomes the text null.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static Object requireNonNullArgument(Object reference) {
        Objects.requireNonNull(reference, "Argument must not be null");
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Uses system-wide display metrics, not a context's, and truncates: at density 1.5, 3 dp is
     * 4.5 px and gives 4.
     */
    public static final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Stores the owner as a view tag under the library's own id, which is where the library looks
     * when it walks up from a child view.
     */
    public static void setViewTreeViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        view.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, owner);
    }

    public static void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static LinearLayoutManager createVerticalLayoutManager(RecyclerView recyclerView) {
        return new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
    }

    // Reads a little-endian unsigned 16-bit value.
    public static int readUnsignedShort(byte[] buffer, int offset) {
        // Low byte first, so bytes 34 12 give 0x1234; masking with 0xff stops sign extension of
        // bytes above 0x7f.
        int low = buffer[offset] & 0xff;
        return (buffer[offset + 1] & 0xff) << 8 | low;
    }

    /**
     * Allocates a new Object array of the requested length each time it is called.
     */
    @Override
    public Object apply(int size) {
        return new Object[size];
    }
}
