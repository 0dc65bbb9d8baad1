// Replacement of the core library: ExceptionSet, a standard answer flipped for the listed entries.
package com.massivecraft.massivecore.collections;

import java.util.Objects;

public class ExceptionSet
{
	public boolean standard = true;
	public MassiveSet<String> exceptions = new MassiveSet<>();

	public ExceptionSet()
	{
	}

	public ExceptionSet(boolean standard, String... exceptions)
	{
		this.standard = standard;
		for (String exception : exceptions)
		{
			this.exceptions.add(exception);
		}
	}

	public boolean isStandard()
	{
		return this.standard;
	}

	public void setStandard(boolean standard)
	{
		this.standard = standard;
	}

	// The name an object is listed under: an enum by its name, anything else by its text.
	public String convert(Object object)
	{
		if (object == null) return null;
		if (object instanceof Enum<?>) return ((Enum<?>) object).name();
		return object.toString();
	}

	public boolean contains(Object object)
	{
		String key = this.convert(object);
		if (key == null) return this.standard;
		return this.exceptions.contains(key) != this.standard;
	}

	// Whether it contains nothing at all: standard false and nothing listed.
	public boolean isEmpty()
	{
		return ! this.standard && this.exceptions.isEmpty();
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if (object == null || object.getClass() != this.getClass()) return false;
		ExceptionSet that = (ExceptionSet) object;
		return this.standard == that.standard && Objects.equals(this.exceptions, that.exceptions);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.standard, this.exceptions);
	}
}
