// Stand-in of the game server's API: how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType
{
	LEFT,
	NUMBER_KEY,
	;
}
