// Stand-in of the game server's API: the meta of potions and tipped arrows (base potion data, custom effects).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

/**
 * A class here, while in Bukkit PotionMeta is an interface that the server implements.
 */
public class PotionMeta extends ItemMeta
{
	private PotionData base = new PotionData(PotionType.UNCRAFTABLE);
	private List<PotionEffect> customEffects = new ArrayList<>();

	public void setBasePotionData(PotionData data)
	{
		// This stub stores a null PotionData as given, while the server's implementation rejects
		// null.
		this.base = data;
	}

	public PotionData getBasePotionData() { return this.base; }

	public boolean hasCustomEffects() { return !this.customEffects.isEmpty(); }

	@Override
	public boolean isEmpty()
	{
		return super.isEmpty() && this.base.getType() == PotionType.UNCRAFTABLE && this.customEffects.isEmpty();
	}

	@Override
	public PotionMeta clone()
	{
		PotionMeta ret = (PotionMeta) super.clone();
		ret.customEffects = new ArrayList<>(this.customEffects);
		return ret;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!super.equals(object)) return false;
		PotionMeta that = (PotionMeta) object;
		return this.base.equals(that.base) && this.customEffects.equals(that.customEffects);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), this.base, this.customEffects);
	}

	@Override
	public String toString()
	{
		return "PotionMeta{base=" + this.base + ", effects=" + this.customEffects + ", " + super.toString() + "}";
	}

}
