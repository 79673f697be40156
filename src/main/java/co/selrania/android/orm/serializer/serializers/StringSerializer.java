/*
 * Passes strings through unchanged in both directions for text columns.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

public class StringSerializer extends SerializableTextFieldType<String> {

	@Override
	public String serialize(Object toSerialize) {
	  return (String)toSerialize;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  // Only fields declared exactly as String match.
	  return String.class.equals(base);
	}

	@Override
	public String deserialize(String dbValue) {
	  return dbValue;
	}

}
