// Replacement of the core library: MassiveMap, a LinkedHashMap (insertion order) built from key, value, key, value...
package com.massivecraft.massivecore.collections;

import java.util.LinkedHashMap;

public class MassiveMap<K, V> extends LinkedHashMap<K, V>
{
	public MassiveMap()
	{
		super();
	}

	@SuppressWarnings("unchecked")
	public MassiveMap(Object... keysAndValues)
	{
		super();
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			this.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
		}
	}
}
