/*
 * Marks a field as a table column and is readable at runtime. nullable defaults to true, and
 * version defaults to a Version annotation with its own defaults.
 */
package co.selrania.android.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The column name, the field name when empty. */
    public abstract String name() default "";
    public abstract boolean nullable() default true;
    public abstract Version version() default @Version;
}
