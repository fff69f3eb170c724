/*
 * Records microphone audio into a temporary segment and reports its progress: startRecording opens
 * the MediaRecorder and starts a HandlerThread whose RecorderHandler polls amplitude and elapsed
 * time, sending them to the RecordCallback or, when there is none, into the static amplitudeMap.
 * pauseRecording and resumeRecording stop and restart that loop and keep pausedTime so elapsed
 * time leaves pauses out. stopRecording stops the recorder, resets the counters and posts a
 * StopRecordingTask onto the same handler thread, which, when cleanup is set, writes the output
 * file and tears the thread down. Timing fields are written on the caller's thread and read on the
 * handler thread.
 */
package app.recorder;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.callback.RecordCallback;
import app.paths.CachePaths;

import java.io.File;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioRecorder {
   /**
    * Filled by the sampling loop only when callback is null; keys are timeline points in ms since
    * the take began, minus pauses, and values are amplitudes, 0 for filler points. Static, so
    * every instance shares it.
    */
   public static ConcurrentHashMap<Long, Integer> amplitudeMap;
   public final Application application;
   public AudioManager audioManager;
   public ArrayList filePaths;
   public RecordCallback callback;
   /**
    * True when no take is running or the take is paused; pause and resume use it to act only in
    * the matching state.
    */
   public boolean idle;
   /**
    * Timeline point of the last value sent, real or filler; moves in 20 ms steps between real
    * samples.
    */
   public long lastAmplitudeTime;
   /**
    * Timeline point of the last real amplitude sample; it advances by exactly 100 per sample.
    */
   public long lastSampleTime;
   public MediaRecorder mediaRecorder;
   public ErrorListener errorListener;
   public String outputPath;
   /**
    * Total ms spent paused in this take, subtracted from the elapsed time.
    */
   public long pausedTime;
   public long pauseStartTime;
   public RecorderHandler handler;
   public long recordStartTime;
   public HandlerThread thread;

   public AudioRecorder(Application application, RecordCallback callback) {
      this.application = application;
      this.callback = callback;
      this.outputPath = null;
      this.idle = true;
      this.pauseStartTime = 0L;
      this.recordStartTime = 0L;
      this.pausedTime = 0L;
      this.lastSampleTime = 0L;
      this.lastAmplitudeTime = 0L;
   }

   public final void releaseRecorder() {
      MediaRecorder mediaRecorder = this.mediaRecorder;
      if (mediaRecorder != null) {
         mediaRecorder.reset();
         this.mediaRecorder.release();
         // Nulling the field makes later calls, and the null checks in stopRecording and
         // StopRecordingTask, treat the recorder as gone.
         this.mediaRecorder = null;
      }

   }

   public final void stopRecording(boolean cleanup) {
      MediaRecorder mediaRecorder = this.mediaRecorder;
      if (mediaRecorder != null) {
         try {
            // MediaRecorder.stop throws a RuntimeException if no valid data was received; it is
            // logged so the teardown below continues.
            mediaRecorder.stop();
         } catch (RuntimeException e) {
            e.printStackTrace();
         }

         RecorderHandler recorderHandler = this.handler;
         if (recorderHandler != null) {
            // Marks the loop finished before the recorder it polls is released, so a later pass
            // does not reschedule.
            recorderHandler.finished = true;
         }

         this.idle = true;
         releaseRecorder();
      }

      Handler handler = this.handler;
      if (handler != null) {
         // Output writing and thread teardown run on the handler thread, after any pass already
         // queued there.
         handler.post(new StopRecordingTask(this, cleanup));
      }

      this.recordStartTime = 0L;
      this.pauseStartTime = 0L;
      this.pausedTime = 0L;
      this.lastAmplitudeTime = 0L;
      this.lastSampleTime = 0L;
      RecordCallback callback = this.callback;
      if (callback != null) {
         callback.onAmplitude(0L, 0);
         this.callback.onElapsedTime(0L);
      }

      ConcurrentHashMap<Long, Integer> amplitudeMap = AudioRecorder.amplitudeMap;
      if (amplitudeMap != null) {
         amplitudeMap.clear();
         AudioRecorder.amplitudeMap = null;
      }

      MediaRecorder currentRecorder = this.mediaRecorder;
      if (currentRecorder != null) {
         currentRecorder.stop();
         releaseRecorder();
      }

      Handler currentHandler = this.handler;
      if (currentHandler != null) {
         currentHandler.sendEmptyMessage(1);
      }

      RecordCallback currentCallback = this.callback;
      if (currentCallback != null) {
         currentCallback.onStopped();
      }
   }

   /**
    * Starts a take: one MediaRecorder segment (MPEG-4/AAC, 44.1 kHz mono) in the temporary
    * folder, recorded into filePaths, and the sampling loop on its own HandlerThread. Pause and
    * resume keep the same segment (MediaRecorder.pause/resume), so a take is one segment and
    * StopRecordingTask copies it to outputPath. Returns false (and reports onError) when the
    * microphone cannot be opened.
    */
   public final boolean startRecording(String outputPath) {
      this.outputPath = outputPath;
      // A fresh list per take; StopRecordingTask copies from it and then deletes and clears its
      // entries.
      this.filePaths = new ArrayList();
      this.audioManager = (AudioManager) this.application.getSystemService(Context.AUDIO_SERVICE);
      String segmentDir = CachePaths.INSTANCE.getAmrTempFilePath();
      new File(segmentDir).mkdirs();
      // outputPath must have a parent directory here, or getParentFile() returns null.
      new File(outputPath).getParentFile().mkdirs();
      // The name is appended straight to the directory string, so it lands inside the folder only
      // if that string ends with a separator; the millisecond stamp keeps names of successive
      // takes apart.
      String segmentPath = segmentDir + "segment_" + System.currentTimeMillis() + ".m4a";
      MediaRecorder recorder = new MediaRecorder();
      this.errorListener = new ErrorListener();
      recorder.setOnErrorListener(this.errorListener);
      try {
         recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
         recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
         recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
         recorder.setAudioSamplingRate(44100);
         recorder.setAudioChannels(1);
         recorder.setAudioEncodingBitRate(128000);
         recorder.setOutputFile(segmentPath);
         recorder.prepare();
         recorder.start();
      } catch (IOException | RuntimeException e) {
         e.printStackTrace();
         // Only the local recorder is released; mediaRecorder, idle and the timing fields keep
         // their earlier values because they are set only after start succeeds.
         recorder.release();
         if (this.callback != null) {
            this.callback.onError();
         }
         return false;
      }
      this.mediaRecorder = recorder;
      this.filePaths.add(segmentPath);
      this.idle = false;
      // Timeline zero for the sampling loop; elapsed time is measured from here minus pausedTime.
      this.recordStartTime = System.currentTimeMillis();
      this.pausedTime = 0L;
      this.pauseStartTime = 0L;
      this.lastSampleTime = 0L;
      this.lastAmplitudeTime = 0L;
      if (this.callback == null) {
         // Only the no-callback path of the sampling loop reads this map, so it is created only
         // for that case.
         AudioRecorder.amplitudeMap = new ConcurrentHashMap<>();
      }
      this.thread = new HandlerThread("AudioRecorder");
      this.thread.start();
      this.handler = new RecorderHandler(this.thread.getLooper(), this);
      // Message 1 starts the sampling loop at once; each pass posts the next.
      this.handler.sendEmptyMessage(1);
      return true;
   }

   /** Pauses the take: the segment stops growing and the sampling loop (and the time) stands still. */
   public final void pauseRecording() {
      if (this.mediaRecorder != null && !this.idle) {
         this.mediaRecorder.pause();
         this.idle = true;
         this.pauseStartTime = System.currentTimeMillis();
         final Handler sampling = this.handler;
         if (sampling != null) {
            // Queued behind a sampling pass that may be running, so its reschedule is removed too.
            sampling.post(() -> sampling.removeMessages(1));
         }
      }
   }

   /** Resumes a paused take; the pause is left out of the recorded time. */
   public final void resumeRecording() {
      if (this.mediaRecorder != null && this.idle) {
         this.mediaRecorder.resume();
         this.idle = false;
         if (this.pauseStartTime > 0L) {
            // Example: paused at wall time 5000 and resumed at 8000 adds 3000, so 12000 ms since
            // start later reads as an elapsed 9000.
            this.pausedTime += System.currentTimeMillis() - this.pauseStartTime;
         }
         this.pauseStartTime = 0L;
         final Handler sampling = this.handler;
         if (sampling != null) {
            // Posted rather than sent, so it runs after a removal still queued by a quick pause; a
            // direct send could be removed by it and leave the loop stopped.
            sampling.post(() -> sampling.sendEmptyMessage(1));
         }
      }
   }

   // Recorder errors are ignored.
   public static final class ErrorListener implements MediaRecorder.OnErrorListener {
      @Override
      public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
      }
   }

   // Samples the amplitude every 100 ms and reschedules itself every 10 ms until finished.
   public static final class RecorderHandler extends Handler {
      // Set by stopRecording on the caller's thread and read by the sampling loop on this one.
      public volatile boolean finished;
      /**
       * Cleared by StopRecordingTask on this same thread after finished is set, so no later pass
       * reaches requireNonNull with it null.
       */
      public AudioRecorder recorder;

      public RecorderHandler(Looper looper, AudioRecorder recorder) {
         super(looper);
         this.recorder = recorder;
      }

      @Override
      public final void handleMessage(Message message) {
         super.handleMessage(message);
         if (message.what == 1) {
            if (!this.finished) {
               AudioRecorder recorder = this.recorder;
               Objects.requireNonNull(recorder);
               long elapsed = System.currentTimeMillis() - recorder.recordStartTime - recorder.pausedTime;
               RecordCallback callback = recorder.callback;
               int amplitude = 0;
               MediaRecorder mediaRecorder;
               if (callback != null) {
                  mediaRecorder = recorder.mediaRecorder;
                  if (mediaRecorder != null) {
                     // Worked example: passes at elapsed 105, 125, 145, 165, 185 and 205 send a
                     // real sample at 100, fillers of 0 at 120, 140, 160 and 180, then a real
                     // sample at 200, which resets the filler point.
                     if (elapsed - recorder.lastSampleTime > 100L) {
                        try {
                           // A failing read is logged and leaves amplitude at 0 for this sample.
                           amplitude = mediaRecorder.getMaxAmplitude();
                        } catch (RuntimeException e) {
                           e.printStackTrace();
                        }

                        // The step is fixed at 100 rather than jumping to elapsed, so after a
                        // stall to elapsed 350 the next passes send samples at 100, 200 and 300,
                        // one per pass, before fillers resume.
                        long sampleTime = recorder.lastSampleTime + 100L;
                        recorder.lastSampleTime = sampleTime;
                        recorder.lastAmplitudeTime = sampleTime;
                        recorder.callback.onAmplitude(sampleTime, amplitude);
                     } else {
                        long lastAmplitudeTime = recorder.lastAmplitudeTime;
                        if (elapsed - lastAmplitudeTime > 20L) {
                           callback.onAmplitude(recorder.lastAmplitudeTime = lastAmplitudeTime + 20L, 0);
                        }
                     }

                     // Sent on every pass while the recorder exists, so listeners get the elapsed
                     // time about every 10 ms.
                     recorder.callback.onElapsedTime(elapsed);
                  }
               } else {
                  // With no callback, values go into amplitudeMap keyed by time. stopRecording may
                  // null the map on its own thread while a pass runs, so it is read once here and
                  // the pass puts nothing once it is gone.
                  ConcurrentHashMap<Long, Integer> map = AudioRecorder.amplitudeMap;
                  mediaRecorder = recorder.mediaRecorder;
                  if (mediaRecorder != null && map != null) {
                     if (elapsed - recorder.lastSampleTime > 100L) {
                        try {
                           amplitude = mediaRecorder.getMaxAmplitude();
                        } catch (RuntimeException e) {
                           e.printStackTrace();
                        }

                        long sampleTime = recorder.lastSampleTime + 100L;
                        recorder.lastSampleTime = sampleTime;
                        recorder.lastAmplitudeTime = sampleTime;
                        map.put(sampleTime, amplitude);
                     } else {
                        long lastAmplitudeTime = recorder.lastAmplitudeTime;
                        if (elapsed - lastAmplitudeTime > 20L) {
                           long sampleTime = recorder.lastAmplitudeTime = lastAmplitudeTime + 20L;
                           map.put(sampleTime, 0);
                        }
                     }
                  }
               }

               Handler handler = recorder.handler;
               if (handler != null) {
                  // The loop ends when finished is set, when message 1 is removed, or when the
                  // looper quits; a missing recorder alone does not stop it.
                  handler.sendEmptyMessageDelayed(1, 10L);
               }
            }
         }
      }
   }
}
