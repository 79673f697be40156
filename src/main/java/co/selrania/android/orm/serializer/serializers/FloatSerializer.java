/*
 * Keeps floats in text columns using Java's string form, e.g. 2.5f becomes "2.5" and parses back
 * exactly.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

public class FloatSerializer extends SerializableTextFieldType<Float> {

	@Override
	public Float deserialize(String dbValue) {
	  return Float.parseFloat(dbValue);
	}

	@Override
	public String serialize(Object toSerialize) {
	  return ""+toSerialize;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  // Matches boxed Float and primitive float fields.
	  return Float.class.equals(base) || "float".equals(base.getName());
	}

}
