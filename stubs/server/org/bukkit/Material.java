// Stand-in of the game server's API: item and block types with the game's facts (id, stack size, durability, solid).
package org.bukkit;

/**
 * Constants carry an id, stack size, durability and solid flag; only the listed few of Bukkit's
 * materials exist here.
 */
public enum Material
{
	// Blocks (id, solid)
	AIR(0, false),
	STONE(1, true),
	DIRT(3, true),
	GOLD_BLOCK(41, true),
	LADDER(65, false),
	VINE(106, false),

	// Tools and weapons (id, stack, max durability)
	IRON_SPADE(256, 1, 250),
	IRON_PICKAXE(257, 1, 250),
	IRON_AXE(258, 1, 250),
	APPLE(260),
	BOW(261, 1, 384),
	GOLD_INGOT(266),
	IRON_SWORD(267, 1, 250),
	WOOD_SWORD(268, 1, 59),
	WOOD_SPADE(269, 1, 59),
	WOOD_PICKAXE(270, 1, 59),
	WOOD_AXE(271, 1, 59),
	STONE_SWORD(272, 1, 131),
	STONE_SPADE(273, 1, 131),
	STONE_PICKAXE(274, 1, 131),
	STONE_AXE(275, 1, 131),
	DIAMOND_SWORD(276, 1, 1561),
	DIAMOND_SPADE(277, 1, 1561),
	DIAMOND_PICKAXE(278, 1, 1561),
	DIAMOND_AXE(279, 1, 1561),
	GOLD_SWORD(283, 1, 32),
	GOLD_SPADE(284, 1, 32),
	GOLD_PICKAXE(285, 1, 32),
	GOLD_AXE(286, 1, 32),
	SULPHUR(289),
	WOOD_HOE(290, 1, 59),
	STONE_HOE(291, 1, 131),
	IRON_HOE(292, 1, 250),
	DIAMOND_HOE(293, 1, 1561),
	GOLD_HOE(294, 1, 32),

	// Armor (id, stack, max durability)
	LEATHER_HELMET(298, 1, 55),
	LEATHER_CHESTPLATE(299, 1, 80),
	LEATHER_LEGGINGS(300, 1, 75),
	LEATHER_BOOTS(301, 1, 65),
	CHAINMAIL_HELMET(302, 1, 165),
	CHAINMAIL_CHESTPLATE(303, 1, 240),
	CHAINMAIL_LEGGINGS(304, 1, 225),
	CHAINMAIL_BOOTS(305, 1, 195),
	IRON_HELMET(306, 1, 165),
	IRON_CHESTPLATE(307, 1, 240),
	IRON_LEGGINGS(308, 1, 225),
	IRON_BOOTS(309, 1, 195),
	DIAMOND_HELMET(310, 1, 363),
	DIAMOND_CHESTPLATE(311, 1, 528),
	DIAMOND_LEGGINGS(312, 1, 495),
	DIAMOND_BOOTS(313, 1, 429),
	GOLD_HELMET(314, 1, 77),
	GOLD_CHESTPLATE(315, 1, 112),
	GOLD_LEGGINGS(316, 1, 105),
	GOLD_BOOTS(317, 1, 91),

	// Other items
	GOLDEN_APPLE(322),
	REDSTONE(331),
	GLOWSTONE_DUST(348),
	RAW_FISH(349),
	SUGAR(353),
	ENDER_PEARL(368, 16),
	GHAST_TEAR(370),
	NETHER_STALK(372),
	POTION(373, 1),
	GLASS_BOTTLE(374),
	SPIDER_EYE(375),
	FERMENTED_SPIDER_EYE(376),
	BLAZE_POWDER(377),
	MAGMA_CREAM(378),
	SPECKLED_MELON(382),
	GOLDEN_CARROT(396),
	RABBIT_FOOT(414),
	CHORUS_FRUIT(432),
	DRAGONS_BREATH(437),
	SPLASH_POTION(438, 1),
	TIPPED_ARROW(440),
	LINGERING_POTION(441, 1),
	ELYTRA(443, 1, 432),
	;

	private final int id;
	private final int maxStack;
	private final short durability;
	private final boolean solid;

	Material(int id, boolean solid)
	{
		this.id = id;
		this.maxStack = id == 0 ? 0 : 64;
		this.durability = 0;
		this.solid = solid;
	}

	Material(int id)
	{
		this(id, 64, 0);
	}

	Material(int id, int maxStack)
	{
		this(id, maxStack, 0);
	}

	Material(int id, int maxStack, int durability)
	{
		this.id = id;
		this.maxStack = maxStack;
		this.durability = (short) durability;
		this.solid = false;
	}

	public int getMaxStackSize()
	{
		return this.maxStack;
	}

	public short getMaxDurability()
	{
		return this.durability;
	}

	public boolean isSolid()
	{
		return this.solid;
	}

	public static Material matchMaterial(String name)
	{
		// Bukkit throws IllegalArgumentException for a null name; this stub returns null.
		if (name == null) return null;
		String filtered = name.toUpperCase(java.util.Locale.ENGLISH).replaceAll("\\s+", "_").replaceAll("\\W", "");
		// Digits are tested after filtering, so "-1" finds STONE here where Bukkit gives null, and
		// a digit run beyond int range throws NumberFormatException, which Bukkit catches.
		if (filtered.matches("\\d+"))
		{
			int id = Integer.parseInt(filtered);
			for (Material material : values())
			{
				if (material.id == id) return material;
			}
			return null;
		}
		try
		{
			return valueOf(filtered);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

}
