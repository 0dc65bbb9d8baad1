// Replacement of the core library: MassiveSet, a LinkedHashSet (insertion order) with element-list constructors.
package com.massivecraft.massivecore.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class MassiveSet<E> extends LinkedHashSet<E>
{
	public MassiveSet()
	{
		super();
	}

	@SafeVarargs
	public MassiveSet(E... elements)
	{
		super(Arrays.asList(elements));
	}
}
