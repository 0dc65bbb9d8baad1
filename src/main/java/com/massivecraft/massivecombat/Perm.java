package com.massivecraft.massivecombat;

/**
 * The permission nodes checked by the commands. Each id is declared with its default in plugin.yml.
 */
public enum Perm
{
	// -------------------------------------------- //
	// ENUM
	// -------------------------------------------- //
	
	BASECOMMAND,
	FLAG,
	ANALYZE,
	ATTRIBUTEDEBUG,
	CONFIG,
	QUICKSTART,
	VERSION,
	
	// END OF LIST
	;
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	private final String id;
	public String getId() { return this.id; }
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	Perm()
	{
		this.id = "massivecombat." + this.name().toLowerCase();
	}
	
}
