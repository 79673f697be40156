/*
 * Stores a HashMap as JSON object text and rebuilds it key by key when read.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HashMapSerializer extends SerializableTextFieldType<HashMap> {

	@Override
	public HashMap deserialize(String dbValue) {
		HashMap map = new HashMap();
		try {
			// Text that is not a JSON object is caught below and yields an empty map.
			JSONObject value = new JSONObject(dbValue);
			Iterator<?> keys = value.keys();
			while( keys.hasNext() ){
			    String key = keys.next().toString();
			    // Values keep the types org.json parsed, such as Integer, String or a nested
			    // JSONObject.
			    map.put(key, value.get(key));
			}
		} catch (JSONException e) {

		}
		return map;
	}

	@Override
	public String serialize(Object toSerialize) {
		HashMap map = (HashMap)toSerialize;
		JSONObject jsonObject = new JSONObject(map);
		return jsonObject.toString();
	}

	@Override
	public boolean canSerialize(Class<?> base) {
		// True for HashMap and any of its supertypes, e.g. a field declared as Map.
		return base.isAssignableFrom(HashMap.class);
	}
}
