// Stand-in of the game server's API: a stack of items (type, amount, durability, meta with enchantments).
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable
{
	private Material type = Material.AIR;
	private int amount = 0;
	private short durability = 0;
	private ItemMeta meta = null;

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage)
	{
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(ItemStack stack)
	{
		this.type = stack.type;
		this.amount = stack.amount;
		this.durability = stack.durability;
		this.meta = stack.meta == null ? null : stack.meta.clone();
	}

	public Material getType() { return this.type; }

	public int getAmount() { return this.amount; }
	public void setAmount(int amount) { this.amount = amount; }

	public short getDurability() { return this.durability; }
	public void setDurability(short durability) { this.durability = durability; }

	public int getMaxStackSize()
	{
		return this.type == null ? -1 : this.type.getMaxStackSize();
	}

	// ITEM META

	public boolean hasItemMeta()
	{
		return this.meta != null && !this.meta.isEmpty();
	}

	public ItemMeta getItemMeta()
	{
		if (this.type == Material.AIR) return null;
		if (this.meta != null) return this.meta.clone();
		// Only potion types get a typed meta here; Bukkit gives each kind of item its own meta
		// type.
		return isPotionType(this.type) ? new PotionMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta itemMeta)
	{
		if (itemMeta == null || this.type == Material.AIR)
		{
			this.meta = null;
			return true;
		}
		ItemMeta converted = metaFor(itemMeta.clone(), this.type);
		this.meta = converted.isEmpty() ? null : converted;
		// Always true here; Bukkit returns false when the meta does not apply to the type, as
		// potion meta on a non-potion item.
		return true;
	}

	private static boolean isPotionType(Material type)
	{
		return type == Material.POTION || type == Material.SPLASH_POTION || type == Material.LINGERING_POTION || type == Material.TIPPED_ARROW;
	}

	private static ItemMeta metaFor(ItemMeta meta, Material type)
	{
		if (type == Material.AIR) return null;
		boolean potion = isPotionType(type);
		if (potion == (meta instanceof PotionMeta)) return meta;
		ItemMeta ret = potion ? new PotionMeta() : new ItemMeta();
		ret.setDisplayName(meta.getDisplayName());
		ret.setLore(meta.getLore());
		for (Map.Entry<Enchantment, Integer> entry : meta.getEnchants().entrySet())
		{
			ret.addEnchant(entry.getKey(), entry.getValue(), true);
		}
		return ret;
	}

	// ENCHANTMENTS

	public int getEnchantmentLevel(Enchantment ench)
	{
		return this.meta == null ? 0 : this.meta.getEnchantLevel(ench);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level)
	{
		if (this.meta == null) this.meta = this.getItemMeta();
		if (this.meta == null) return;
		this.meta.addEnchant(ench, level, true);
	}

	// COMPARE

	public boolean isSimilar(ItemStack stack)
	{
		if (stack == null) return false;
		if (stack == this) return true;
		if (this.type != stack.type) return false;
		if (this.durability != stack.durability) return false;
		if (this.hasItemMeta() != stack.hasItemMeta()) return false;
		return !this.hasItemMeta() || this.meta.equals(stack.meta);
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if (!(object instanceof ItemStack)) return false;
		ItemStack stack = (ItemStack) object;
		return this.amount == stack.amount && this.isSimilar(stack);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.type, this.durability, this.amount, this.hasItemMeta() ? this.meta : null);
	}

	@Override
	public ItemStack clone()
	{
		try
		{
			ItemStack ret = (ItemStack) super.clone();
			ret.meta = this.meta == null ? null : this.meta.clone();
			return ret;
		}
		catch (CloneNotSupportedException e)
		{
			throw new Error(e);
		}
	}

	@Override
	public String toString()
	{
		// Bukkit's string shows type, amount and meta only; this one also shows a non-zero
		// durability.
		return "ItemStack{" + this.type + " x " + this.amount + (this.durability != 0 ? " damage " + this.durability : "") + (this.hasItemMeta() ? ", " + this.meta : "") + "}";
	}

}
