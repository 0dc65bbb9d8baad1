// Replacement of the core library: Predicate, a test on one object.
package com.massivecraft.massivecore.predicate;

public interface Predicate<T>
{
	boolean apply(T type);
}
