// Stand-in of the game server's API: a modifier of an attribute (id, name, amount, operation).
package org.bukkit.attribute;

import java.util.UUID;

/**
 * A plain holder whose constructors accept null arguments, unlike Bukkit, which checks the uuid,
 * name and operation.
 */
public class AttributeModifier
{
	private final UUID uuid;
	private final String name;
	private final double amount;
	private final Operation operation;

	public AttributeModifier(String name, double amount, Operation operation)
	{
		this(UUID.randomUUID(), name, amount, operation);
	}

	public AttributeModifier(UUID uuid, String name, double amount, Operation operation)
	{
		this.uuid = uuid;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
	}

	public UUID getUniqueId() { return this.uuid; }
	public String getName() { return this.name; }
	public double getAmount() { return this.amount; }
	public Operation getOperation() { return this.operation; }

	@Override
	public String toString()
	{
		return "AttributeModifier{uuid=" + this.uuid + ", name=" + this.name + ", amount=" + this.amount + ", operation=" + this.operation + "}";
	}

	public enum Operation
	{
		ADD_NUMBER,
		ADD_SCALAR,
		MULTIPLY_SCALAR_1;
	}

}
