// Replacement of the core library: reads an enum constant by name, case-insensitively.
package com.massivecraft.massivecore.command.type;

import java.util.HashMap;
import java.util.Map;

public class TypeEnum<T extends Enum<T>> extends TypeAbstractChoice<T>
{
	private static final Map<Class<?>, TypeEnum<?>> INSTANCES = new HashMap<>();
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> TypeEnum<T> get(Class<T> clazz)
	{
		return (TypeEnum<T>) INSTANCES.computeIfAbsent(clazz, c -> new TypeEnum(c));
	}
	
	public TypeEnum(Class<T> clazz)
	{
		super(clazz);
	}
}
