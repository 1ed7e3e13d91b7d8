// Stands in for spark's me.lucko.spark.common.command.sender.CommandSender: who runs a command.
package me.lucko.spark.common.command.sender;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
