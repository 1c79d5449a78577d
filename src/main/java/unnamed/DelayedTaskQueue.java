package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/***
 * Posts delayed runnables to the main thread. Runnables posted with a non-empty task id are
 * tagged with a reference-counted token shared by all posts of that id.
 */

public final class DelayedTaskQueue {
  private static final Map<String, TaskKey> tokens = new HashMap<>();
  private static final Handler mainHandler = new MainHandler(Looper.getMainLooper());

  /**
   * Posts the runnable to run after the given delay.
   *
   * @param taskId an empty id posts the runnable without a token; any other id tags it with
   * the token for that id.
   * @param runnable the task to run.
   * @param delay delay in milliseconds before {@code runnable} is run.
   */
  public static void postDelayed(String taskId, Runnable runnable, long delay) {
    // Only the exact empty string skips the token; a null id takes the token path.
    if ("".equals(taskId)) {
      // If there's no task ID, we don't need to worry about associating a closure with
      // receiver, so avoid allocating a token ID and just call the real-thing.
      mainHandler.postDelayed(runnable, delay);
    } else {
      // postAtTime stores the token as the message's obj, which handleMessage reads back to
      // release it. The deadline is uptime plus the delay, e.g. 5000 + 200 = 5200.
      mainHandler.postAtTime(runnable, acquireToken(taskId), SystemClock.uptimeMillis() + delay);
    }
  }

  /**
   * Must be called once for each acquireToken call; the map entry is only touched when the count
   * reaches zero.
   */
  private static void releaseToken(TaskKey taskKey) {
    synchronized (tokens) {
      if (--taskKey.refCount == 0) {
        String key = taskKey.key;
        TaskKey existing = tokens.remove(key);
        // Remove deletes the entry, so put it back if it belongs to another token.
        if (existing != taskKey) {
          // Restores the entry so that a token still counted by other pending posts stays in the
          // map.
          tokens.put(key, existing);
        }
      }
    }
  }

  /**
   * Token passed with posted runnables, counting how many posts currently hold it.
   */
  static final class TaskKey {
    final String key;
    int refCount = 0;

    private TaskKey(String key) {
      this.key = key;
    }
  }

  /**
   * Posts that share an id share one token, and each post raises its count by one.
   */
  private static TaskKey acquireToken(String taskId) {
    TaskKey taskKey;
    synchronized (tokens) {
      taskKey = tokens.get(taskId);
      if (taskKey == null) {
        taskKey = new TaskKey(taskId);
        tokens.put(taskId, taskKey);
      }
      // Incremented while holding the lock so that concurrent posts of the same id are all
      // counted.
      taskKey.refCount++;
    }
    return taskKey;
  }

  static class MainHandler extends Handler {
    MainHandler(Looper looper) {
      super(looper);
    }

    // A posted runnable never reaches handleMessage, so the token is released on dispatch.
    @Override
    public void dispatchMessage(Message msg) {
      // Only runnable posts with a task id carry a token; other messages go to the base handler.
      Runnable runnable = msg.getCallback();
      if (runnable != null && msg.obj instanceof TaskKey) {
        runnable.run();
        // Released after the runnable has run, so the token stays counted while the task is
        // pending or running.
        releaseToken((TaskKey) msg.obj);
      } else {
        super.dispatchMessage(msg);
      }
    }
  }
}
