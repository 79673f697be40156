/*
 * Describes the owning side of a many-to-one relation: the field, whether it holds a LazyEntity
 * wrapper, the referenced entity class and the resolved mapped-by field. Failing to infer the
 * target or to find that field raises InvalidEntityException.
 */
package co.selrania.android.orm.spec;

import co.selrania.android.orm.annotation.ManyToOne;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.base.LazyEntity;
import co.selrania.android.orm.util.InvalidEntityException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

public class ManyToOneSpec
{
    public Field field;

    /** Whether the referenced object is lazy. */
    public boolean lazy;

    /** The target entity of the object. */
    public Class<? extends BaseEntity> targetEntity;

    /** The other side (field) of the object. */
    public Field mappedByField;


    public static ManyToOneSpec from(Class<? extends BaseEntity> baseClass, ManyToOne annotation,
            Field field)
    {
        ManyToOneSpec spec = new ManyToOneSpec();
        spec.field = field;
        // True when the declared type is LazyEntity or any subtype of it.
        spec.lazy = LazyEntity.class.isAssignableFrom(field.getType());

        if (!BaseEntity.class.equals(annotation.targetEntity()))
        {
            spec.targetEntity = annotation.targetEntity();
        }
        else
        {
            try
            {
                // When the annotation names BaseEntity itself, the target is inferred; a lazy
                // field uses its first type argument, e.g. LazyEntity<Author> gives Author, and a
                // raw type or a wildcard argument fails a cast.
                if (spec.lazy)
                {
                    ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                    spec.targetEntity = (Class<? extends BaseEntity>)
                                parameterizedType.getActualTypeArguments()[0];
                }
                else
                {
                    spec.targetEntity = (Class<? extends BaseEntity>) field.getType();
                }
            }
            catch (ClassCastException e) { throw new InvalidEntityException(); }
            catch (IndexOutOfBoundsException e) { throw new InvalidEntityException(); }
        }

        try
        {
            // getField finds only public fields, inherited ones included, and searches the owning
            // entity class, not the target.
            spec.mappedByField = baseClass.getField(annotation.mappedBy());
            spec.mappedByField.setAccessible(true);
        }
        catch (NoSuchFieldException e)
        {
            throw new InvalidEntityException();
        }

        return spec;
    }
}
