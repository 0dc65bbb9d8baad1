// Stand-in of the game server's API: one block of a world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * Only a position: each call reads or writes the type in the world's block map.
 */
public class Block
{
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return this.world.getTypeAt(this.x, this.y, this.z); }
	public void setType(Material type) { this.world.setTypeAt(this.x, this.y, this.z, type); }

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Block)) return false;
		Block o = (Block) obj;
		return this.world == o.world && this.x == o.x && this.y == o.y && this.z == o.z;
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.world, this.x, this.y, this.z);
	}

	@Override
	public String toString()
	{
		return "Block{" + this.world.getName() + " " + this.x + "," + this.y + "," + this.z + " " + this.getType() + "}";
	}
}
