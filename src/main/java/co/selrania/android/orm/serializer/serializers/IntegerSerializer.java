/*
 * Passes integers through unchanged in both directions for integer columns.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableIntegerFieldType;

public class IntegerSerializer extends SerializableIntegerFieldType<Integer> {

	@Override
	public Integer serialize(Object toSerialize) {
	  return (Integer)toSerialize;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  // Matches boxed Integer and primitive int, whose class name is "int".
	  return Integer.class.equals(base) || "int".equals(base.getName());
	}

	@Override
	public Integer deserialize(Integer dbValue) {
	  return dbValue;
	}

}
