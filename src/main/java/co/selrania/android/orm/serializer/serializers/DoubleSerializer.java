/*
 * Keeps doubles in text columns using Java's string form, e.g. 1.5 becomes "1.5" and parses back
 * exactly.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

public class DoubleSerializer extends SerializableTextFieldType<Double> {

	@Override
	public Double deserialize(String dbValue) {
	  return Double.parseDouble(dbValue);
	}

	@Override
	public String serialize(Object toSerialize) {
	  return ""+toSerialize;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  // Matches boxed Double and primitive double fields.
	  return Double.class.equals(base) || "double".equals(base.getName());
	}

}
