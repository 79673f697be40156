/*
 * Marks a class as a table-backed entity and is readable at runtime. Unlike name, repositoryClass
 * has no default, so every use must name a BaseRepository subclass.
 */
package co.selrania.android.orm.annotation;

import co.selrania.android.orm.base.BaseRepository;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
    /** The table name, the simple class name when empty. */
    public abstract String name() default "";
    public abstract Class<? extends BaseRepository<?>> repositoryClass();
}
