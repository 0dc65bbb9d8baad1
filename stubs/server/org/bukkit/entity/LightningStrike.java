// Stand-in of the game server's API: a lightning strike (an effect one does no damage).
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity
{
	private final boolean effect;

	public LightningStrike(Location location, boolean effect)
	{
		super(EntityType.LIGHTNING, location);
		this.effect = effect;
	}
}
