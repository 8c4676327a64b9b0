package ziph;

import java.util.ArrayList;

public class JSONObjectFromString extends JSONObject {
	/**
	 * Splits the text at each comma that lies outside quotes and nested objects.
	 * @param str the entries of an object, without its outer braces
	 * @return the entries
	 */
	private static String[] splitEntries(String str) {
		ArrayList<String> entries = new ArrayList<String>();
		int depth = 0, start = 0;
		boolean quoted = false;
		for (int i=0;i<str.length();i++) {
			char c = str.charAt(i);
			if (quoted) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					quoted = false;
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}') {
				depth--;
			} else if (c == ',' && depth == 0) {
				entries.add(str.substring(start, i));
				start = i+1;
			}
		}
		entries.add(str.substring(start));
		return entries.toArray(new String[0]);
	}

	private void parseString(String str) throws InvalidJSONException {
		// This check runs before trim, so "{ }" or braces split by newlines give an empty object.
		if (str.replaceAll("\n", "").replaceAll(" ", "").equals("{}")) { return;}
		str = str.trim();
		if (!str.startsWith("{") || !str.endsWith("}")) {
			throw new InvalidJSONException();
		}
		// Entries split at commas outside strings and nested objects, and each entry at its first
		// colon, so a key may not contain ':'.
		String[] entries = splitEntries(str.replaceAll("^\\{", "").replaceAll("}$", ""));
		for (int i=0;i<entries.length;i++) {
			entries[i] = entries[i].trim();
			KeyValue entry = null;
			String[] keyAndValue = entries[i].split(":", 2);
			if (keyAndValue.length != 2) {
				throw new InvalidJSONException();
			}
			String value = keyAndValue[1].trim();
			String key = keyAndValue[0].trim().replaceAll("^\"|\"$", "").replaceAll("\\\\\"", "\"");
			try {
				// The tests run in this order and the first that fits sets the tag. "42" becomes
				// int, while "3000000000" overflows int and becomes float, which holds it exactly.
				// A number that a float would round, such as "0.1", becomes double.
				if (!value.equals("true") && !value.equals("false")) {
					throw new Exception();
				}
				entry = new KeyValue(key,"bool",value);
			} catch (Exception e) {
				try {
					Integer.parseInt(value);
					entry = new KeyValue(key,"int",value);
				} catch (Exception e1) {
					try {
						if (Float.parseFloat(value) != Double.parseDouble(value)) {
							throw new Exception();
						}
						entry = new KeyValue(key,"float",value);
					} catch (Exception e2) {
						try {
							Double.parseDouble(value);
							entry = new KeyValue(key,"double",value);
						} catch (Exception e3) {
							if (value.startsWith("\"") && value.endsWith("\"")) {
								entry = new KeyValue(key,"string",value.replaceAll("^\"|\"$", "").replaceAll("\\\\\"", "\""));
							} else if (value.startsWith("{") && value.endsWith("}")) {
								entry = new KeyValue(key,"object",value);
							} else if (value.equals("null")) {
								entry = new KeyValue(key,"null","null");
							}
						}
					}
				}
			}
			if (entry == null) {
				throw new InvalidJSONException();
			}
			// A repeated key overwrites the earlier entry in its first position.
			int setKey = super.checkIfSetKeyInsteadOfAddKey(entry.key);
			if (setKey != -1) {
				jsonData.set(setKey, entry);
			} else {
				jsonData.add(entry);
			}
		}
	}
	
	/**
	 * Parses the given String into this JSONObject.
	 * @param str JSONObject in String format
	 * @throws InvalidJSONException if the String is not a valid JSON object
	 */
	public JSONObjectFromString(String str) throws InvalidJSONException {
		this.jsonData = new ArrayList<KeyValue>();
		this.parseString(str);
	}
}
