/*
 * Lets commands accept a Quickstart preset as a choice, taking the options from Quickstart.ALL;
 * get() returns one shared instance.
 */
package com.massivecraft.massivecombat.quickstart;

import com.massivecraft.massivecore.command.type.TypeAbstractChoice;

import java.util.Collection;

public class TypeQuickstart extends TypeAbstractChoice<Quickstart>
{
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static final TypeQuickstart i = new TypeQuickstart();
	public static TypeQuickstart get() { return i; }
	public TypeQuickstart()
	{
		super(Quickstart.class);
	}
	
	// -------------------------------------------- //
	// OVERRIDES
	// -------------------------------------------- //
	
	@Override
	public Collection<Quickstart> getAll()
	{
		// Returns the shared collection itself, so every preset registered there becomes a valid
		// choice.
		return Quickstart.ALL;
	}

}
