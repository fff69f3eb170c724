/*
 * Finishes a take on the recorder's handler thread: with cleanup set it rebuilds outputPath from
 * the recorded segments, copying a single segment byte for byte or joining several AMR segments
 * behind one header, then reports onComplete and tears down the handler thread, the static
 * amplitudeMap and the recorder. Without cleanup it only resets the progress shown by the
 * callback. Failures to open, read or copy a segment report onError and leave the merge block
 * early, skipping onComplete and teardown. Either way every segment file is then deleted and
 * filePaths emptied.
 */
package app.recorder;

import android.media.MediaRecorder;
import android.os.HandlerThread;

import app.callback.RecordCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class StopRecordingTask implements Runnable {
   /**
    * The recorder whose fields this task reads and resets; stopRecording posts the task to its
    * handler.
    */
   public final AudioRecorder recorder;
   /**
    * False skips writing and teardown; the segments are still deleted.
    */
   public final boolean cleanup;

   public StopRecordingTask(AudioRecorder recorder, boolean cleanup) {
      this.recorder = recorder;
      this.cleanup = cleanup;
   }

   @Override
   public final void run() {
      AudioRecorder recorder = this.recorder;
      merge: {
         if (this.cleanup) {
            ArrayList paths = recorder.filePaths;
            // With no segments nothing is written and onComplete is not sent.
            if (paths != null && paths.size() != 0) {
               try {
                  File output = new File(recorder.outputPath);
                  // An old file at outputPath is replaced rather than appended to.
                  if (output.exists()) {
                     output.delete();
                  }

                  try {
                     // A failure here is only logged; the FileOutputStream below then fails or
                     // creates the file itself.
                     output.createNewFile();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }

                  // startRecording adds exactly one segment per take, so this single-segment copy
                  // is the usual path.
                  if (recorder.filePaths.size() == 1) {
                     File source = new File((String)recorder.filePaths.get(0));
                     if (!source.exists()) {
                        RecordCallback callback = recorder.callback;
                        if (callback != null) {
                           callback.onError();
                        }
                        // Leaves the merge block, so onComplete and teardown are skipped but
                        // segment deletion still runs.
                        break merge;
                     }

                     FileOutputStream out;
                     try {
                        out = new FileOutputStream(output);
                     } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        out = null;
                     }

                     if (out != null) {
                        try (FileInputStream in = new FileInputStream(source)) {
                           int length = in.available();
                           // available() on a file stream gives the remaining byte count, so one
                           // buffer usually holds the whole segment; a very large one can throw
                           // OutOfMemoryError, caught below.
                           byte[] buffer = new byte[length];
                           int read;

                           // Writes what each pass read. An empty segment gives an empty buffer,
                           // whose reads return 0, so the loop ends on 0 as well as on -1.
                           while((read = in.read(buffer)) > 0) {
                              out.write(buffer, 0, read);
                           }
                        } catch (IOException e) {
                           RecordCallback callback = recorder.callback;
                           if (callback != null) {
                              callback.onError();
                           }
                           try {
                              // Closed by hand because only the input stream belongs to the
                              // try-with-resources.
                              out.close();
                           } catch (IOException closeError) {
                              closeError.printStackTrace();
                           }
                           break merge;
                        }

                        // A flush or close failure reports onError but does not leave the block,
                        // so onComplete still follows.
                        try {
                           out.flush();
                           out.close();
                        } catch (IOException e) {
                           RecordCallback callback = recorder.callback;
                           if (callback != null) {
                              callback.onError();
                           }
                        }
                     } else {
                        RecordCallback callback = recorder.callback;
                        if (callback != null) {
                           callback.onError();
                        }
                        break merge;
                     }
                  } else if (recorder.filePaths.size() > 1) {
                     String outputPath = recorder.outputPath;
                     // Joins segments only when the output name ends in amr, in any case; for
                     // another extension nothing is written and the output stays the empty file
                     // created above, though onComplete is still sent.
                     if (outputPath.substring(outputPath.length() - 3, recorder.outputPath.length()).equalsIgnoreCase("amr")) {
                        FileOutputStream out;
                        try {
                           out = new FileOutputStream(output);
                        } catch (FileNotFoundException e) {
                           e.printStackTrace();
                           out = null;
                        }

                        if (out != null) {
                           try {
                              // Segments are appended in the order they were added to filePaths.
                              for(int index = 0; index < recorder.filePaths.size(); ++index) {
                                 File source = new File((String)recorder.filePaths.get(index));
                                 try (FileInputStream in = new FileInputStream(source)) {
                                    int length = in.available();
                                    byte[] buffer = new byte[length];
                                    int read;
                                    // The first segment keeps its header, so the output starts with
                                    // one valid AMR header. Later AMR segments skip their 6-byte
                                    // file header (all of a shorter segment).
                                    if (index > 0) {
                                       in.skip(6);
                                    }
                                    // Reads of an empty segment return 0, which ends the loop as -1
                                    // does.
                                    while((read = in.read(buffer)) > 0) {
                                       out.write(buffer, 0, read);
                                    }
                                 }
                              }
                           } catch (IOException e) {
                              RecordCallback callback = recorder.callback;
                              if (callback != null) {
                                 callback.onError();
                              }
                              try {
                                 out.close();
                              } catch (IOException closeError) {
                                 closeError.printStackTrace();
                              }
                              break merge;
                           }

                           try {
                              // As in the single-segment case, a close failure reports onError yet
                              // onComplete still follows.
                              out.close();
                           } catch (IOException e) {
                              if (recorder.callback != null) {
                                 RecordCallback callback = recorder.callback;
                                 callback.onError();
                              }
                           }
                        } else {
                           RecordCallback callback = recorder.callback;
                           if (callback != null) {
                              callback.onError();
                           }
                           break merge;
                        }
                     }
                  }

                  if (recorder.filePaths.size() == 0) {
                     break merge;
                  }
               } catch (OutOfMemoryError e) {
                  RecordCallback callback = recorder.callback;
                  if (callback != null) {
                     callback.onError();
                  }
                  break merge;
               }

               RecordCallback callback = recorder.callback;
               if (callback != null) {
                  callback.onComplete();
               }

               if (recorder.outputPath != null) {
                  recorder.outputPath = null;
               }

               ConcurrentHashMap<Long, Integer> amplitudeMap = AudioRecorder.amplitudeMap;
               if (amplitudeMap != null) {
                  amplitudeMap.clear();
                  // Static, so this also drops samples kept for any other AudioRecorder.
                  AudioRecorder.amplitudeMap = null;
               }

               MediaRecorder mediaRecorder = recorder.mediaRecorder;
               if (mediaRecorder != null) {
                  mediaRecorder.stop();
                  recorder.releaseRecorder();
               }

               if (recorder.errorListener != null) {
                  recorder.errorListener = null;
               }

               HandlerThread thread = recorder.thread;
               if (thread != null && thread.getLooper() != null) {
                  // This task runs on that same looper; quit lets the current message finish and
                  // drops those still queued, so no sampling pass runs afterward.
                  recorder.thread.getLooper().quit();
                  recorder.thread = null;
               }

               AudioRecorder.RecorderHandler handler = recorder.handler;
               if (handler != null) {
                  handler.finished = true;
                  if (handler.recorder != null) {
                     handler.recorder = null;
                  }

                  handler.getLooper().quit();
                  // Removes the message 1 that stopRecording sends after posting this task, along
                  // with anything else still queued.
                  recorder.handler.removeCallbacksAndMessages(null);
                  recorder.handler = null;
               }
            }
         } else {
            // No output is written; the callback is only told that amplitude and elapsed time are
            // back to zero.
            RecordCallback callback = recorder.callback;
            if (callback != null) {
               callback.onAmplitude(0L, 0);
               callback.onElapsedTime(0L);
            }
         }
      }

      // Remove the recorded segment files.
      for (String path : (ArrayList<String>)recorder.filePaths) {
         File file = new File(path);
         // onError is reported when a path is missing, is not a regular file or cannot be deleted,
         // so a segment already gone also counts as a failure.
         if ((file.exists() && file.isFile()) ? !file.delete() : true) {
            RecordCallback callback = recorder.callback;
            if (callback != null) {
               callback.onError();
            }
         }
      }

      ArrayList paths = recorder.filePaths;
      if (paths != null) {
         // Emptied so a later run of this task, or a second stop, finds nothing to copy or delete.
         paths.clear();
      }
   }
}
