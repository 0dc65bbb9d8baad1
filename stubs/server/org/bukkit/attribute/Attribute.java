// Stand-in of the game server's API: entity attributes with the game's default, range and player base value.
package org.bukkit.attribute;

public enum Attribute
{
	GENERIC_MAX_HEALTH(20.0, 0.0, 1024.0, 20.0),
	GENERIC_KNOCKBACK_RESISTANCE(0.0, 0.0, 1.0, 0.0),
	GENERIC_MOVEMENT_SPEED(0.7, 0.0, 1024.0, 0.1),
	GENERIC_ATTACK_DAMAGE(2.0, 0.0, 2048.0, 1.0),
	GENERIC_ATTACK_SPEED(4.0, 0.0, 1024.0, 4.0),
	GENERIC_ARMOR(0.0, 0.0, 30.0, 0.0),
	GENERIC_ARMOR_TOUGHNESS(0.0, 0.0, 20.0, 0.0),
	GENERIC_LUCK(0.0, -1024.0, 1024.0, 0.0);

	private final double defaultValue;
	private final double min;
	private final double max;
	private final Double playerBase;

	Attribute(double defaultValue, double min, double max, Double playerBase)
	{
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
		this.playerBase = playerBase;
	}

	// Stand-in only: the game's facts the attribute instance and the server need.
	public double getDefaultValue() { return this.defaultValue; }
	public double getMin() { return this.min; }
	public double getMax() { return this.max; }
	// Stand-in only: the base value a player starts with, or null when players lack the attribute.
	public Double getPlayerBase() { return this.playerBase; }

}
