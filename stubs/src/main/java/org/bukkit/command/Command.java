/* Stand-in for Bukkit's Command: a command that an executor is handed. */
package org.bukkit.command;

public abstract class Command {
}
