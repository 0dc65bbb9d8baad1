// Replacement of the core library: a stored object with an id, kept in a Coll and saved as JSON.
package com.massivecraft.massivecore.store;

import com.massivecraft.massivecore.Identified;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class Entity<E extends Entity<E>> implements Identified
{
	private transient String id;
	private transient Coll<E> coll;
	
	@Override
	public String getId() { return this.id; }
	
	void attach(Coll<E> coll, String id)
	{
		this.coll = coll;
		this.id = id;
	}
	
	void detach()
	{
		this.coll = null;
	}
	
	@SuppressWarnings("unchecked")
	private E getThis()
	{
		return (E) this;
	}
	
	/**
	 * An entity whose stored state equals a new one; it is not kept on disk.
	 */
	public boolean isDefault()
	{
		return false;
	}
	
	/**
	 * Saves the entity now.
	 */
	public void changed()
	{
		if (this.coll == null) return;
		this.coll.save(this.getThis());
	}
	
	/**
	 * Copies the stored (non-static, non-transient) fields of that into this.
	 */
	public E load(E that)
	{
		for (Class<?> clazz = that.getClass(); clazz != null && clazz != Entity.class; clazz = clazz.getSuperclass())
		{
			for (Field field : clazz.getDeclaredFields())
			{
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers)) continue;
				try
				{
					field.setAccessible(true);
					field.set(this, field.get(that));
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException("Could not copy " + field, e);
				}
			}
		}
		return this.getThis();
	}
}
