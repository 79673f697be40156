/*
 * Stores an ImageSet as JSON object text of string keys and string values and rebuilds it entry by
 * entry.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.core.SerializableTextFieldType;
import co.selrania.android.orm.type.ImageSet;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageSetSerializer extends SerializableTextFieldType<ImageSet> {

	@Override
	public ImageSet deserialize(String dbValue) {
		ImageSet map = new ImageSet();
		JSONObject value;
		try {
			// Text that is not a JSON object is caught below and yields an empty ImageSet.
			value = new JSONObject(dbValue);
			Iterator<?> keys = value.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				// getString turns non-string JSON values into their text form.
				map.put(key, value.getString(key));
			}
		} catch (JSONException e) {

		}
		return map;
	}

	@Override
	public String serialize(Object toSerialize) {
		ImageSet map = (ImageSet) toSerialize;
		JSONObject jsonObject = new JSONObject(map);
		return jsonObject.toString();
	}

	@Override
	public boolean canSerialize(Class<?> base) {
		// Matches the ImageSet class exactly, not its subclasses.
		return ImageSet.class.equals(base);
	}

}
