// Replacement of the core library: the name an editor shows for a class.
package com.massivecraft.massivecore.command.editor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EditorName
{
	String value();
}
