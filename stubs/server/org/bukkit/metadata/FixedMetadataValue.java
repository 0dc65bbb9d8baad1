// Stand-in of the game server's API: a metadata value that holds one object.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue
{
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value)
	{
		if (owningPlugin == null) throw new IllegalArgumentException("owningPlugin cannot be null");
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	@Override public Object value() { return this.value; }
	@Override public Plugin getOwningPlugin() { return this.owningPlugin; }
	@Override public void invalidate() { }

	private Number number()
	{
		if (this.value instanceof Number) return (Number) this.value;
		if (this.value instanceof Boolean) return ((Boolean) this.value) ? 1 : 0;
		if (this.value instanceof String) return Double.valueOf((String) this.value);
		return 0;
	}

	@Override public int asInt() { return this.number().intValue(); }
	@Override public float asFloat() { return this.number().floatValue(); }
	@Override public double asDouble() { return this.number().doubleValue(); }
	@Override public long asLong() { return this.number().longValue(); }
	@Override public short asShort() { return this.number().shortValue(); }
	@Override public byte asByte() { return this.number().byteValue(); }

	@Override
	public boolean asBoolean()
	{
		if (this.value instanceof Boolean) return (Boolean) this.value;
		if (this.value instanceof Number) return ((Number) this.value).intValue() != 0;
		if (this.value instanceof String) return Boolean.parseBoolean((String) this.value);
		return this.value != null;
	}

	@Override public String asString() { return this.value == null ? "" : this.value.toString(); }
}
