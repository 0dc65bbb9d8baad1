// Replacement of the core library: MassiveSet, a LinkedHashSet (insertion order) with element-list constructors.
package com.massivecraft.massivecore.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class MassiveSet<E> extends LinkedHashSet<E>
{
	private static final long serialVersionUID = 1L;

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
