// Stand-in of the game server's API: marks a class holding event handlers.
package org.bukkit.event;

public interface Listener
{
}
