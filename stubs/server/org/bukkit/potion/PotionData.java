// Stand-in of the game server's API: the base data of a potion (type, extended, upgraded).
package org.bukkit.potion;

public final class PotionData
{
	private final PotionType type;
	private final boolean extended;
	private final boolean upgraded;

	public PotionData(PotionType type, boolean extended, boolean upgraded)
	{
		// Unchecked in this stub, while Bukkit rejects a null type, both flags set, or a flag the
		// type does not allow.
		this.type = type;
		this.extended = extended;
		this.upgraded = upgraded;
	}

	public PotionData(PotionType type)
	{
		this(type, false, false);
	}

	public PotionType getType() { return this.type; }

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof PotionData)) return false;
		PotionData that = (PotionData) object;
		return this.type == that.type && this.extended == that.extended && this.upgraded == that.upgraded;
	}

	@Override
	public int hashCode()
	{
		int hash = this.type.hashCode();
		hash = 23 * hash + (this.extended ? 1 : 0);
		hash = 23 * hash + (this.upgraded ? 1 : 0);
		return hash;
	}

	@Override
	public String toString()
	{
		return this.type + (this.extended ? " extended" : "") + (this.upgraded ? " upgraded" : "");
	}

}
