package co.selrania.android.orm.serializer.core;

/**
 * Converts field values of type Type to and from column values of SerializedType.
 */
public abstract class SerializableFieldType<Type, SerializedType> {

    public abstract Type deserialize( SerializedType dbValue );

    public abstract SerializedType serialize( Object object );

    /**
     * @param base the type of the field
     * @return whether the given field can be handled by this serializer
     */
    public abstract boolean canSerialize( Class<?> base );

}
