/*
 * Maps booleans to integer columns, storing true as 1 and false as 0.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableIntegerFieldType;

public class BooleanSerializer extends SerializableIntegerFieldType<Boolean> {

	@Override
	public Boolean deserialize(Integer dbValue) {
	  // Only 1 reads as true; 0, 2 or -1 all read as false.
	  return dbValue == 1;
	}

	@Override
	public Integer serialize(Object toSerialize) {
	  return (Boolean) toSerialize ? 1 : 0;
	}

	@Override
	public boolean canSerialize(Class<?> base) {
	  return Boolean.class.equals(base) || "boolean".equals(base.getName());
	}

}
