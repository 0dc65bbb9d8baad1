// Stand-in of the game server's API: an item's meta (display name, lore, enchantments).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/**
 * A concrete class here, while in Bukkit ItemMeta is an interface that the server implements.
 */
public class ItemMeta implements Cloneable
{
	private String displayName;
	private List<String> lore;
	private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public boolean hasDisplayName() { return this.displayName != null && !this.displayName.isEmpty(); }
	public String getDisplayName() { return this.displayName; }
	public void setDisplayName(String name) { this.displayName = name; }

	public boolean hasLore() { return this.lore != null && !this.lore.isEmpty(); }
	public List<String> getLore() { return this.lore == null ? null : new ArrayList<>(this.lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public boolean hasEnchants() { return !this.enchants.isEmpty(); }
	public int getEnchantLevel(Enchantment ench)
	{
		Integer level = this.enchants.get(ench);
		return level == null ? 0 : level;
	}
	public Map<Enchantment, Integer> getEnchants() { return Collections.unmodifiableMap(new LinkedHashMap<>(this.enchants)); }

	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction)
	{
		if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel())) return false;
		Integer old = this.enchants.put(ench, level);
		return old == null || old != level;
	}

	// Stand-in only: true when the meta carries nothing, so an item with it counts as having no meta.
	public boolean isEmpty()
	{
		return !this.hasDisplayName() && !this.hasLore() && !this.hasEnchants();
	}

	@Override
	public ItemMeta clone()
	{
		try
		{
			ItemMeta ret = (ItemMeta) super.clone();
			ret.lore = this.lore == null ? null : new ArrayList<>(this.lore);
			ret.enchants = new LinkedHashMap<>(this.enchants);
			return ret;
		}
		catch (CloneNotSupportedException e)
		{
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if (object == null || object.getClass() != this.getClass()) return false;
		ItemMeta that = (ItemMeta) object;
		return Objects.equals(this.hasDisplayName() ? this.displayName : null, that.hasDisplayName() ? that.displayName : null)
			&& Objects.equals(this.hasLore() ? this.lore : null, that.hasLore() ? that.lore : null)
			&& this.enchants.equals(that.enchants);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.hasDisplayName() ? this.displayName : null, this.hasLore() ? this.lore : null, this.enchants);
	}

	@Override
	public String toString()
	{
		return "ItemMeta{name=" + this.displayName + ", lore=" + this.lore + ", enchants=" + this.enchants + "}";
	}

}
