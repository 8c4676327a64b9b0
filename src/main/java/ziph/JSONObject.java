package ziph;

import java.util.ArrayList;
import java.util.List;

/**
 * Each entry keeps its value as text plus a type tag ("bool", "int", "float", "double", "string",
 * "object" or "null"). get turns the text back into a value, so the tag must match how the text
 * was written.
 */
public class JSONObject {
	/**
	 * The JSON Object is made up of the array of KeyValue objects.
	 */
	public List<KeyValue> jsonData;
	

	/**
	 * This method is used when you either define a JSONObject from a String or
	 * when you set the key to some value. Because of this, if the key you set
	 * already exists in your JSONObject then it will overwrite the pre-existing
	 * value with the new one.
	 * 
	 * @param key
	 * @return -1 if it should just directly add the key value, or the current
	 *         index of the key, so it can be overwritten
	 */
	public int checkIfSetKeyInsteadOfAddKey(String key) {
		// This returns the first match. Because every set overwrites rather than adds, a key
		// occurs at most once.
		int index = -1;
		for (int i=0;i<jsonData.size();i++) {
			if (jsonData.get(i).key.equals(key)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Default constructor.
	 */
	public JSONObject() {
		jsonData = new ArrayList<KeyValue>();
	}
	
	/**
	 * Overload of <code>set</code> for the boolean value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param bool
	 */
	public void set(String key, boolean bool) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			// Overwriting at the found index keeps the key in its first position, so the output
			// follows first-insertion order.
			jsonData.set(setKey, new KeyValue(key, "bool", bool ? "true" : "false"));
		} else {
			jsonData.add(new KeyValue(key, "bool", bool ? "true" : "false"));
		}
	}
	
	/**
	 * Overload of <code>set</code> for the integer value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param integer
	 */
	public void set(String key, int integer) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			jsonData.set(setKey, new KeyValue(key, "int", Integer.toString(integer)));
		} else {
			jsonData.add(new KeyValue(key, "int", Integer.toString(integer)));
		}
	}
	
	/**
	 * Overload of <code>set</code> for the float value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param flt
	 */
	public void set(String key, float flt) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			jsonData.set(setKey, new KeyValue(key, "float", Float.toString(flt)));
		} else {
			jsonData.add(new KeyValue(key, "float", Float.toString(flt)));
		}
	}
	
	/**
	 * Overload of <code>set</code> for the double value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param dbl
	 */
	public void set(String key, double dbl) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			jsonData.set(setKey, new KeyValue(key, "double", Double.toString(dbl)));
		} else {
			jsonData.add(new KeyValue(key, "double", Double.toString(dbl)));
		}
	}
	
	/**
	 * Overload of <code>set</code> for the String value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param str
	 */
	public void set(String key, String str) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			jsonData.set(setKey, new KeyValue(key, "string", str));
		} else {
			jsonData.add(new KeyValue(key, "string", str));
		}
	}
	
	/**
	 * Overload of <code>set</code> for the JSONObject value.<br><br>
	 * 
	 * The <code>set</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * @param key 
	 * @param object
	 */
	public void set(String key, JSONObject object) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			// The nested object is stored as its JSON text at this moment, so later changes to
			// that object do not show up here.
			jsonData.set(setKey, new KeyValue(key, "object", object.toJSONString()));
		} else {
			jsonData.add(new KeyValue(key, "object", object.toJSONString()));
		}
	}
	
	/**
	 * Allows defining the key with a null value.<br><br>
	 * 
	 * The <code>setNull</code> function will check if there already is
	 * a key with the same name as the <code>key</code> you set, and
	 * will overwrite it if that's the case.<br><br>
	 * 
	 * The <code>get</code> function will return null in either occasions,
	 * so if you wish to check if a key is set to NULL(undefined), use the
	 * getKeys() and check for the key set.
	 * @param key
	 */
	public void setNull(String key) {
		int setKey = checkIfSetKeyInsteadOfAddKey(key);
		if (setKey != -1) {
			jsonData.set(setKey, new KeyValue(key, "null", "null"));
		} else {
			jsonData.add(new KeyValue(key, "null", "null"));
		}
	}
	
	/**
	 * Allows getting the specified key's value.<br><br>
	 * 
	 * The <code>get</code> function will check every possible JSON data
	 * type and will return one of {Object, null} depending on if the key
	 * was found or not.<br><br>
	 * 
	 * The <code>get</code> function will return null in either occasions,
	 * so if you wish to check if a key is set to NULL(undefined), use the
	 * getKeys() and check for the key set.
	 * @param key
	 * @return Object or null.
	 */
	public Object get(String key) {
		for (KeyValue kv : jsonData) {
			if (kv.key.equals(key)) {
				switch(kv.type) {
					case "bool":
						return kv.value.equals("true");
					case "int":
						return Integer.parseInt(kv.value);
					case "float":
						return Float.parseFloat(kv.value);
					case "double":
						return Double.parseDouble(kv.value);
					case "string":
						return kv.value;
					case "object":
						try {
							// Each call parses the stored text again and returns a new object, so
							// changing the result leaves this one unchanged. Text that fails to
							// parse also gives null.
							return new JSONObjectFromString(kv.value);
						} catch(InvalidJSONException e) {
							return null;
						}
					case "null":
						return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the list of keys as a list of strings.
	 * @return The JSONObject's keys.
	 */
	public List<String> getKeys(){
		// This is a new list in insertion order. Keys set to null are included, and that is the
		// only way to tell them from missing keys.
		List<String> keys = new ArrayList<String>();
		for (KeyValue kv : jsonData) {
			keys.add(kv.key);
		}
		return keys;
	}
	
	/**
	 * Removes the first entry with the given key, if present.
	 * @param key
	 */
	public void delete(String key) {
		for (int i=0;i<jsonData.size();i++) {
			if (jsonData.get(i).key.equals(key)) {
				jsonData.remove(i);
				// Stopping at the first match is enough because set keeps keys unique.
				break;
			}
		}
	}
	
	/**
	 * Outputs the JSONObject in String format.
	 * @return The JSONObject in JSON format as a String.
	 */
	public String toJSONString() {
		StringBuilder jsonString = new StringBuilder("{");
		for (int i=0;i<jsonData.size();i++) {
			KeyValue kv = jsonData.get(i);
			// Only string values get quotes, and quotes inside them are escaped. Numbers, booleans,
			// null and nested objects are written as stored.
			String value = kv.type.equals("string") ? "\"" + kv.value.replaceAll("\"", "\\\\\"") + "\"" : kv.value;
			// A comma follows every entry but the last, so two entries give {"a":1,"b":2}. With no
			// entries the result is "{}".
			jsonString.append("\"").append(kv.key.replaceAll("\"","\\\\\"")).append("\":").append(value).append((i != (jsonData.size()-1)) ? "," : "");
		}
		return jsonString + "}";
	}
}
