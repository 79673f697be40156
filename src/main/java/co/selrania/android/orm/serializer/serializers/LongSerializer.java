/*
 * Keeps Long values as decimal text, e.g. 42 is stored as "42" and parsed back with
 * Long.parseLong.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

public class LongSerializer extends SerializableTextFieldType<Long> {

	@Override
	public Long deserialize(String dbValue) {
	  return Long.parseLong(dbValue);
	}

	@Override
	public String serialize(Object toSerialize) {
	  return ""+toSerialize;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  // Matches only the boxed Long class.
	  return Long.class.equals(base);
	}

}
