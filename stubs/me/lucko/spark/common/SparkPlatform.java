// Stands in for spark's me.lucko.spark.common.SparkPlatform: the profiler's command entry. This
// stand-in has no profiler behind it; its one command, health, reports the memory in use and
// what the plugin's worlds hold.
package me.lucko.spark.common;

import me.lucko.spark.common.command.sender.CommandSender;
import me.lucko.spark.common.platform.world.WorldInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class SparkPlatform {
    private final SparkPlugin plugin;

    public SparkPlatform(SparkPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * This stub runs the command on the caller's thread and returns nothing; spark's method
     * returns a future and runs commands on its own executor.
     */
    public void executeCommand(CommandSender sender, String[] args) {
        if (args.length == 0 || !args[0].equalsIgnoreCase("health")) {
            sender.sendMessage("spark: usage: health (no profiler in this build)");
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        String memory = "spark: memory " + ((runtime.totalMemory() - runtime.freeMemory()) >> 20) + "/"
                + (runtime.maxMemory() >> 20) + " MB";
        WorldInfoProvider worlds = plugin.createWorldInfoProvider();
        WorldInfoProvider.CountsResult counts = worlds == null ? null : worlds.pollCounts();
        sender.sendMessage(counts == null ? memory + ", no world loaded" : memory + ", " + counts.chunks()
                + " chunks, " + counts.entities() + " entities, " + counts.tileEntities() + " tile entities");
    }

    public List<String> tabCompleteCommand(CommandSender sender, String[] arguments) {
        List<String> completions = new ArrayList<>();
        if (arguments.length <= 1 && "health".startsWith(arguments.length == 0 ? "" : arguments[0].toLowerCase())) {
            completions.add("health");
        }
        return completions;
    }
}
