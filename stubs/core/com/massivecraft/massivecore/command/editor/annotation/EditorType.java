// Replacement of the core library: the command type that reads and shows a field's value.
package com.massivecraft.massivecore.command.editor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface EditorType
{
	Class<?> value();
}
