// Stand-in for the Bukkit server's scheduler: runs the tasks that are due on each tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class TickScheduler implements BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, -1);
    }

    /** A negative period runs the task once. */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask bukkitTask = new BukkitTask(plugin, task, currentTick + delay, period);
        tasks.add(bukkitTask);
        return bukkitTask;
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        tasks.stream().filter(task -> task.plugin == plugin).forEach(BukkitTask::cancel);
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.nextRun <= currentTick) {
                try {
                    task.runnable.run();
                } catch (Throwable t) {
                    task.plugin.getLogger().log(Level.WARNING, "A task threw", t);
                }
                if (task.period < 0) {
                    task.cancel();
                }
                task.nextRun += Math.max(1, task.period);
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
