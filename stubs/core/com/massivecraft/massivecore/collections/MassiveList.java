// Replacement of the core library: MassiveList, an ArrayList with element-list constructors.
package com.massivecraft.massivecore.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class MassiveList<E> extends ArrayList<E>
{
	public MassiveList()
	{
		super();
	}

	public MassiveList(int initialCapacity)
	{
		super(initialCapacity);
	}

	public MassiveList(Collection<? extends E> collection)
	{
		super(collection == null ? new ArrayList<E>() : collection);
	}

	@SafeVarargs
	public MassiveList(E... elements)
	{
		super(Arrays.asList(elements));
	}
}
