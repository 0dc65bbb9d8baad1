// Replacement of the core library: TeamOptionKey, the team options the core can set.
package com.massivecraft.massivecore.nms;

public enum TeamOptionKey
{
	COLLISION_RULE,
	;
}
