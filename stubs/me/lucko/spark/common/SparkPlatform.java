// Stands in for spark's me.lucko.spark.common.SparkPlatform: the profiler's command entry. This
// stand-in has no profiler behind it; it tells the sender so and offers no completions.
package me.lucko.spark.common;

import me.lucko.spark.common.command.sender.CommandSender;

import java.util.Collections;
import java.util.List;

public class SparkPlatform {
    public void executeCommand(CommandSender sender, String[] args) {
        sender.sendMessage("spark: no profiler is available in this build");
    }

    public List<String> tabCompleteCommand(CommandSender sender, String[] arguments) {
        return Collections.emptyList();
    }
}
