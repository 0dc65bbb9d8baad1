// Stand-in of the game server's API: a configuration that is read from and written to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/**
 * Subclasses turn the text into values and back. Loading a missing file throws NoSuchFileException
 * here, not Bukkit's FileNotFoundException.
 */
public abstract class FileConfiguration extends MemorySection
{
	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public void save(File file) throws IOException
	{
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), this.saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws IOException, InvalidConfigurationException
	{
		this.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

}
