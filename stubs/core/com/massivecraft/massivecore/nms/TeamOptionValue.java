// Replacement of the core library: TeamOptionValue, the values a team option can take.
package com.massivecraft.massivecore.nms;

public enum TeamOptionValue
{
	ALWAYS,
	NEVER,
	;
}
