// Stand-in: the server's scheduler (CraftBukkit): sync tasks run on the tick, async ones on a thread pool.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
  private final List<Task> tasks = new ArrayList<>();
  private final ExecutorService async = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "Craft Scheduler Thread");
    thread.setDaemon(true);
    return thread;
  });
  private int nextId = 1;
  private long currentTick;
  private Task running;

  /** Runs the sync tasks that are due at the next tick and starts the async ones. */
  public void tick() {
    currentTick++;
    List<Task> due = new ArrayList<>();
    synchronized (this) {
      for (Task task : tasks) {
        if (!task.cancelled && task.nextRun <= currentTick) {
          due.add(task);
        }
      }
    }
    for (Task task : due) {
      if (task.cancelled) {
        continue;
      }
      if (task.period > 0) {
        task.nextRun = currentTick + task.period;
      } else {
        synchronized (this) {
          tasks.remove(task);
        }
      }
      if (task.sync) {
        running = task;
        runSafely(task);
        running = null;
      } else {
        async.submit(() -> runSafely(task));
      }
    }
  }

  private static void runSafely(Task task) {
    try {
      task.runnable.run();
    } catch (Throwable e) {
      Bukkit.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.owner.getName()
          + " generated an exception", e);
    }
  }

  /** Stops the thread pool, waiting a little for running async tasks. */
  public void shutdown() {
    async.shutdownNow();
    try {
      async.awaitTermination(2, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private synchronized Task add(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
    if (plugin == null || !plugin.isEnabled()) {
      // This throws IllegalArgumentException for a null or disabled plugin, whereas CraftBukkit
      // throws IllegalPluginAccessException for a disabled one.
      throw new IllegalArgumentException("Plugin attempted to register task while disabled");
    }
    Task task = new Task(nextId++, plugin, runnable, sync, currentTick + Math.max(1, delay),
        period <= 0 ? -1 : period);
    tasks.add(task);
    return task;
  }

  @Override public BukkitTask runTask(Plugin plugin, Runnable task) {
    return add(plugin, task, true, 0, -1);
  }

  @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
    return add(plugin, task, false, 0, -1);
  }

  @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
    return add(plugin, task, true, delay, -1);
  }

  @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
    return add(plugin, task, false, delay, -1);
  }

  @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
    return add(plugin, task, true, delay, Math.max(1, period));
  }

  @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
    return add(plugin, task, false, delay, Math.max(1, period));
  }

  @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
    return runTaskLater(plugin, task, delay).getTaskId();
  }

  @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
    return runTask(plugin, task).getTaskId();
  }

  @Override public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
    return runTaskTimer(plugin, task, delay, period).getTaskId();
  }

  @Override public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
    return runTaskTimerAsynchronously(plugin, task, delay, period).getTaskId();
  }

  @Override public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
    CompletableFuture<T> future = new CompletableFuture<>();
    runTask(plugin, () -> {
      try {
        future.complete(task.call());
      } catch (Exception e) {
        future.completeExceptionally(e);
      }
    });
    return future;
  }

  @Override public synchronized void cancelTask(int taskId) {
    for (Task task : new ArrayList<>(tasks)) {
      if (task.id == taskId) {
        task.cancelled = true;
        tasks.remove(task);
      }
    }
    if (running != null && running.id == taskId) {
      running.cancelled = true;
    }
  }

  @Override public synchronized void cancelTasks(Plugin plugin) {
    for (Task task : new ArrayList<>(tasks)) {
      if (task.owner == plugin) {
        task.cancelled = true;
        tasks.remove(task);
      }
    }
  }

  @Override public synchronized boolean isCurrentlyRunning(int taskId) {
    // Only a sync task running inside tick is seen, whereas CraftBukkit also reports an async task
    // while a worker thread runs it.
    return running != null && running.id == taskId;
  }

  @Override public synchronized boolean isQueued(int taskId) {
    for (Task task : tasks) {
      if (task.id == taskId) {
        return true;
      }
    }
    return false;
  }

  private final class Task implements BukkitTask {
    private final int id;
    private final Plugin owner;
    private final Runnable runnable;
    private final boolean sync;
    private final long period;
    private volatile long nextRun;
    private volatile boolean cancelled;

    Task(int id, Plugin owner, Runnable runnable, boolean sync, long nextRun, long period) {
      this.id = id;
      this.owner = owner;
      this.runnable = runnable;
      this.sync = sync;
      this.nextRun = nextRun;
      this.period = period;
    }

    @Override public int getTaskId() {
      return id;
    }

    @Override public Plugin getOwner() {
      return owner;
    }

    @Override public boolean isSync() {
      return sync;
    }

    @Override public boolean isCancelled() {
      return cancelled;
    }

    @Override public void cancel() {
      cancelTask(id);
    }
  }
}
