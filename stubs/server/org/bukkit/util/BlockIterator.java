// Stand-in of the game server's API: the blocks a line of sight passes through, from the eyes on.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block>
{
	private final List<Block> blocks = new ArrayList<>();
	private int index = 0;

	public BlockIterator(LivingEntity entity, int maxDistance)
	{
		this(entity.getLocation(), entity.getEyeHeight(), maxDistance);
	}

	// Walks the block grid along the view direction: the start block first, then each block the ray
	// enters while the distance travelled is at most maxDistance.
	public BlockIterator(Location loc, double yOffset, int maxDistance)
	{
		World world = loc.getWorld();
		Vector dir = loc.getDirection();
		double[] pos = { loc.getX(), loc.getY() + yOffset, loc.getZ() };
		double[] d = { dir.getX(), dir.getY(), dir.getZ() };
		int[] block = new int[3];
		int[] step = new int[3];
		double[] tMax = new double[3];
		double[] tDelta = new double[3];
		for (int i = 0; i < 3; i++)
		{
			block[i] = (int) Math.floor(pos[i]);
			if (Math.abs(d[i]) < 1e-9)
			{
				step[i] = 0;
				tMax[i] = Double.POSITIVE_INFINITY;
				tDelta[i] = Double.POSITIVE_INFINITY;
			}
			else
			{
				step[i] = d[i] > 0 ? 1 : -1;
				double boundary = d[i] > 0 ? block[i] + 1 : block[i];
				tMax[i] = (boundary - pos[i]) / d[i];
				tDelta[i] = Math.abs(1 / d[i]);
			}
		}
		this.blocks.add(world.getBlockAt(block[0], block[1], block[2]));
		while (true)
		{
			int axis = 0;
			if (tMax[1] < tMax[axis]) axis = 1;
			if (tMax[2] < tMax[axis]) axis = 2;
			if (tMax[axis] > maxDistance) break;
			block[axis] += step[axis];
			tMax[axis] += tDelta[axis];
			this.blocks.add(world.getBlockAt(block[0], block[1], block[2]));
		}
	}

	@Override
	public boolean hasNext()
	{
		return this.index < this.blocks.size();
	}

	@Override
	public Block next()
	{
		return this.blocks.get(this.index++);
	}
}
