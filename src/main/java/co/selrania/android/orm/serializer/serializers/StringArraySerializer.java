/*
 * Stores a String array as JSON array text and reads it back in the same order.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;

import org.json.JSONArray;
import org.json.JSONException;

public class StringArraySerializer extends SerializableTextFieldType<String[]> {

	@Override
	public String[] deserialize(String dbValue) {
		try {
			JSONArray values = new JSONArray(dbValue);
			String[] arr = new String[values.length()];
			for(int i = 0; i < values.length(); i++){
				// getString converts non-string elements to text; text that is not a JSON array
				// makes deserialize return null.
				arr[i] = values.getString(i);
			}
			return arr;
		} catch (JSONException e) {
			return null;
		}
		
	}

	@Override
	public String serialize(Object toSerialize) {
		String[] values = (String[]) toSerialize;
		JSONArray jsonArray = new JSONArray();
		for(String o : values){
			jsonArray.put(o);
		}
		return jsonArray.toString();
	}

	@Override
	public boolean canSerialize(Class<?> base) {
		// Passes for fields declared as String[].
		return String[].class.isAssignableFrom(base);
	}

}
