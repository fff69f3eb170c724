package com.fenvaro.mediaconverter2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.mediaconverter2.ui.activity.LaunchActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;

import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import host.MediaStoreHost;

/**
 * The start command: launches the app as the launcher does (Robolectric plays the device), accepts the
 * privacy consent, goes on to the main screen, opens the audio picker (three files in the media store), then the audio editor with one of them, and saves a screenshot of each screen under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's media store holds a few audio files (made by ffmpeg) for the pickers.
        MediaStoreHost store = MediaStoreHost.install();
        File media = new File("target/start-media");
        store.addAudio(media, "Music/Morning tone.mp3", 3);
        store.addAudio(media, "Music/Evening tone.flac", 5);
        store.addAudio(media, "Recordings/Voice memo.wav", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("audioeditor.videotomp3.videotoaudio.audioconverter", LaunchActivity.class.getName());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        screenshot(launch, "1-launch");
        launch.findViewById(R.id.btn_accept).performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        screenshot(main, "2-main");
        main.findViewById(R.id.main_audio_conversion_layout).performClick();
        FileSelectionActivity picker = Robolectric.buildActivity(FileSelectionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.media_list_view);
        MediaStoreHost.await(() -> list.getAdapter().getItemCount() == 3);
        screenshot(picker, "3-picker");
        // The audio editor with one of them, as the edit tile's picker hands it on.
        main.findViewById(R.id.main_audio_edit_layout).performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>(List.of(new File(media, "Music/Evening tone.flac").getPath()));
        shadowOf(main).receiveResult(edit, 200, new Intent().putStringArrayListExtra("audio_path_list", chosen));
        HmsAudioEditActivity editor = Robolectric.buildActivity(HmsAudioEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        MediaStoreHost.await(() -> editor.getEditor().getTimeLine().getEndTime() > 0);
        Thread.sleep(1000); // the waveform is decoded off the UI thread
        screenshot(editor, "4-editor");
    }

    static File screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        return file;
    }
}
