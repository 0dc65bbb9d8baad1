// Replacement of the core library: reads a command argument into a value and shows a value.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.command.editor.annotation.EditorName;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.command.CommandSender;

public abstract class TypeAbstract<T>
{
	public static final String NULL = Txt.parse("<silver><em>NONE");
	
	private final Class<?> clazz;
	public Class<?> getClazz() { return this.clazz; }
	
	public TypeAbstract(Class<?> clazz)
	{
		this.clazz = clazz;
	}
	
	/**
	 * What the value is called in messages and usage, e.g. "number".
	 */
	public String getName()
	{
		if (this.clazz == null) return "value";
		EditorName editorName = this.clazz.getAnnotation(EditorName.class);
		if (editorName != null) return editorName.value();
		return Txt.getNicedEnumString(this.clazz.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2")).toLowerCase();
	}
	
	// -------------------------------------------- //
	// READ
	// -------------------------------------------- //
	
	/**
	 * Throws MassiveException with a message for the sender when the argument does not fit.
	 */
	public abstract T read(String arg, CommandSender sender) throws MassiveException;
	
	// -------------------------------------------- //
	// VISUAL
	// -------------------------------------------- //
	
	/**
	 * The value for the sender to see; NULL for null.
	 */
	public String getVisual(T value, CommandSender sender)
	{
		if (value == null) return NULL;
		return this.getVisualInner(value, sender);
	}
	
	public String getVisualInner(T value, CommandSender sender)
	{
		return String.valueOf(value);
	}
	
	/**
	 * Unchecked show of any object, for callers holding a value of unknown type.
	 */
	@SuppressWarnings("unchecked")
	public String getVisualObject(Object value, CommandSender sender)
	{
		return this.getVisual((T) value, sender);
	}
}
