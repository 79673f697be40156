package co.selrania.android.orm.serializer.core;

/**
 * @param <T> the type of the object we can deserialize.
 */
public abstract class SerializableFloatFieldType<T> extends SerializableFieldType<T, Float> {
	
}
