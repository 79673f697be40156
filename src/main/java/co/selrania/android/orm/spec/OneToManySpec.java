/*
 * Describes a one-to-many relation field: its target entity, plus the mapped-by field name and the
 * lazy flag, both copied from the annotation.
 */
package co.selrania.android.orm.spec;

import co.selrania.android.orm.annotation.OneToMany;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.util.InvalidEntityException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

public class OneToManySpec
{
    public Field field;

    /** Whether the object to-many is lazy. */
    public boolean lazy;

    /** The target entity of the object. */
    public Class<? extends BaseEntity> targetEntity;

    /** The other side (field name) of the object. */
    public String mappedBy;


    public static OneToManySpec from(OneToMany annotation, Field field)
    {
        OneToManySpec spec = new OneToManySpec();
        spec.field = field;

        if (!BaseEntity.class.equals(annotation.targetEntity()))
        {
            spec.targetEntity = annotation.targetEntity();
        }
        else
        {
            // Infers the target from the field's first type argument, e.g. List<Comment> gives
            // Comment; a raw type or a wildcard argument fails a cast and becomes
            // InvalidEntityException.
            try
            {
                ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                spec.targetEntity = (Class<? extends BaseEntity>)
                        parameterizedType.getActualTypeArguments()[0];
            }
            catch (ClassCastException e) { throw new InvalidEntityException(); }
            catch (IndexOutOfBoundsException e) { throw new InvalidEntityException(); }
        }

        // Kept as a name only; nothing here checks that such a field exists.
        spec.mappedBy = annotation.mappedBy();
        spec.lazy = annotation.lazy();

        return spec;
    }
}
