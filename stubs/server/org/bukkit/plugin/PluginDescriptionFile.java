// Stand-in of the game server's API: a plug-in's plugin.yml (name, version, main, depend, softdepend, permissions).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile
{
	private final String name;
	private final String version;
	private final String main;
	private List<String> depend = new ArrayList<>();
	private List<String> softDepend = new ArrayList<>();
	private List<String> authors = new ArrayList<>();
	private String description = null;
	private String website = null;
	private List<Permission> permissions = new ArrayList<>();

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass)
	{
		this.name = pluginName;
		this.version = pluginVersion;
		this.main = mainClass;
	}

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream)
	{
		Object loaded = new Yaml().load(stream);
		Map<String, Object> map = (Map<String, Object>) loaded;
		// Missing keys stay null in this stub, while Bukkit throws InvalidDescriptionException
		// when name, version or main is absent.
		this.name = string(map.get("name"));
		this.version = string(map.get("version"));
		this.main = string(map.get("main"));
		this.depend = list(map.get("depend"));
		this.softDepend = list(map.get("softdepend"));
		this.authors = list(map.get("authors"));
		if (map.get("author") != null) this.authors.add(0, string(map.get("author")));
		this.description = string(map.get("description"));
		this.website = string(map.get("website"));
		Object perms = map.get("permissions");
		if (perms instanceof Map)
		{
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) perms).entrySet())
			{
				Map<String, Object> data = entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue() : Collections.<String, Object>emptyMap();
				// An unknown default falls back to OP through Permission here, while Bukkit throws
				// IllegalArgumentException.
				PermissionDefault def = PermissionDefault.getByName(string(data.get("default")));
				Map<String, Boolean> children = new LinkedHashMap<>();
				Object kids = data.get("children");
				if (kids instanceof Map)
				{
					for (Map.Entry<String, Object> kid : ((Map<String, Object>) kids).entrySet())
					{
						children.put(kid.getKey(), Boolean.TRUE.equals(kid.getValue()) || "true".equals(String.valueOf(kid.getValue())));
					}
				}
				else if (kids instanceof List)
				{
					for (Object kid : (List<Object>) kids) children.put(String.valueOf(kid), true);
				}
				this.permissions.add(new Permission(entry.getKey(), string(data.get("description")), def, children));
			}
		}
	}

	private static String string(Object object)
	{
		return object == null ? null : object.toString();
	}

	private static List<String> list(Object object)
	{
		List<String> ret = new ArrayList<>();
		if (object instanceof List)
		{
			for (Object o : (List<?>) object) ret.add(String.valueOf(o));
		}
		else if (object != null)
		{
			// A lone value becomes a one-item list here, while Bukkit rejects a depend, softdepend
			// or authors entry that is not a list.
			ret.add(object.toString());
		}
		return ret;
	}

	public String getName() { return this.name; }
	public String getVersion() { return this.version; }
	public String getMain() { return this.main; }
	public List<String> getDepend() { return this.depend; }
	public List<String> getSoftDepend() { return this.softDepend; }
	public List<Permission> getPermissions() { return this.permissions; }
	public String getFullName() { return this.name + " v" + this.version; }
}
