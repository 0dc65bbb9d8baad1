// Stand-in of the game server's API: thrown when a configuration's text cannot be read.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(Throwable cause)
	{
		super(cause);
	}

}
