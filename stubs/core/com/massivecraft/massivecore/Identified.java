// Replacement of the core library: anything that has a string id.
package com.massivecraft.massivecore;

public interface Identified
{
	String getId();
}
