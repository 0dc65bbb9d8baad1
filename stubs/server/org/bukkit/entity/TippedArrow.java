// Stand-in of the game server's API: an arrow carrying a potion.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class TippedArrow extends Arrow
{
	private PotionData basePotionData = new PotionData(PotionType.UNCRAFTABLE, false, false);

	public TippedArrow(Location location)
	{
		super(EntityType.TIPPED_ARROW, location);
	}

	public PotionData getBasePotionData() { return this.basePotionData; }

	public void setBasePotionData(PotionData data)
	{
		this.basePotionData = data;
	}
}
