// Stand-in of the game server's API: something that can shoot projectiles.
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

public interface ProjectileSource
{
	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);

	<T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity);
}
