package ziph;

/**
 * One entry of a JSONObject: its key, its type tag and its value as text.
 */
public class KeyValue {
	/**
	 * The entry's key.
	 */
	public String key;
	/**
	 * The type tag: "bool", "int", "float", "double", "string", "object" or "null".
	 */
	public String type;
	/**
	 * The value as text, written to match the type tag.
	 */
	public String value;
	
	/**
	 * Creates an entry.
	 * 
	 * @param key
	 * @param type
	 * @param value
	 */
	public KeyValue(String key, String type, String value) {
		this.key = key;
		this.type = type;
		this.value = value;
	}
}
