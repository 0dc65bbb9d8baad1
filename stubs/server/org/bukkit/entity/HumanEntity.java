// Stand-in of the game server's API: a human: inventory, game mode and ticks since the last swing.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder
{
	private final String name;
	private final PlayerInventory inventory;
	private final InventoryView view;
	private GameMode gameMode = GameMode.SURVIVAL;
	// A human that has just appeared has not swung for a long time.
	private int ticksSinceLastSwing = 100;

	protected HumanEntity(String name, Location location, UUID uniqueId)
	{
		super(EntityType.PLAYER, location, uniqueId);
		this.name = name;
		this.inventory = new PlayerInventory(this);
		this.view = new InventoryView(new Inventory(this, InventoryType.CRAFTING, 5, InventoryType.CRAFTING.getDefaultTitle()), this.inventory, this);
	}

	@Override
	protected Double getAttributeBase(Attribute attribute)
	{
		return attribute.getPlayerBase();
	}

	@Override
	public String getName() { return this.name; }

	@Override
	public PlayerInventory getInventory() { return this.inventory; }

	public InventoryView getOpenInventory() { return this.view; }

	public GameMode getGameMode() { return this.gameMode; }

	public void setGameMode(GameMode mode)
	{
		this.gameMode = mode;
	}

	// Stand-in only: the attack strength counter (a hit sets it to 0, each tick adds one).
	public int getTicksSinceLastSwing() { return this.ticksSinceLastSwing; }
	public void setTicksSinceLastSwing(int ticks) { this.ticksSinceLastSwing = ticks; }

	// The game's armor wear: a hit that armor softens wears each worn piece by a quarter of its damage, at least 1.
	@Override
	public void applyDamage(EntityDamageEvent event)
	{
		if (!this.isDead() && event.isApplicable(DamageModifier.ARMOR))
		{
			int wear = (int) Math.max(1, event.getDamage() / 4);
			for (ItemStack armor : this.inventory.getArmorContents())
			{
				if (armor != null && armor.getType().getMaxDurability() > 0) armor.setDurability((short) (armor.getDurability() + wear));
			}
		}
		super.applyDamage(event);
	}

	@Override
	public void tick()
	{
		super.tick();
		this.ticksSinceLastSwing++;
	}
}
