/*
 * Runtime field annotation for a reference to one related entity; its target class defaults to
 * BaseEntity itself, and mappedBy must be given.
 */
package co.selrania.android.orm.annotation;

import co.selrania.android.orm.base.BaseEntity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)

public @interface ManyToOne {

    public abstract Class<? extends BaseEntity> targetEntity() default BaseEntity.class;

    public abstract String mappedBy();

}
