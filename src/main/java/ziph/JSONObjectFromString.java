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
		String[] objs = splitEntries(str.replaceAll("^\\{", "").replaceAll("}$", ""));
		for (int i=0;i<objs.length;i++) {
			objs[i] = objs[i].trim();
			KeyValue object = null;
			String[] keyvalue = objs[i].split(":", 2);
			if (keyvalue.length != 2) {
				throw new InvalidJSONException();
			}
			String keyvalueval = keyvalue[1].trim();
			String keyvaluekey = objs[i].split(":")[0].trim().replaceAll("^\"|\"$", "").replaceAll("\\\\\"", "\"");
			try {
				// The tests run in this order and the first that fits sets the tag. "42" becomes
				// int, while "3000000000" overflows int and becomes float, which holds it exactly.
				// A number that a float would round, such as "0.1", becomes double.
				if (!keyvalueval.equals("true") && !keyvalueval.equals("false")) {
					throw new Exception();
				}
				object = new KeyValue(keyvaluekey,"bool",keyvalueval);
			} catch (Exception e) {
				try {
					Integer.parseInt(keyvalueval);
					object = new KeyValue(keyvaluekey,"int",keyvalueval);
				} catch (Exception e1) {
					try {
						if (Float.parseFloat(keyvalueval) != Double.parseDouble(keyvalueval)) {
							throw new Exception();
						}
						object = new KeyValue(keyvaluekey,"float",keyvalueval);
					} catch (Exception e2) {
						try {
							Double.parseDouble(keyvalueval);
							object = new KeyValue(keyvaluekey,"double",keyvalueval);
						} catch (Exception e3) {
							if (keyvalueval.startsWith("\"") && keyvalueval.endsWith("\"")) {
								object = new KeyValue(keyvaluekey,"string",keyvalueval.replaceAll("^\"|\"$", "").replaceAll("\\\\\"", "\""));
							} else if (keyvalueval.startsWith("{") && keyvalueval.endsWith("}")) {
								object = new KeyValue(keyvaluekey,"object",keyvalueval);
							} else if (keyvalueval.equals("null")) {
								object = new KeyValue(keyvaluekey,"null","null");
							}
						}
					}
				}
			}
			if (object == null) {
				throw new InvalidJSONException();
			}
			// A repeated key overwrites the earlier entry in its first position.
			int setKey = super.checkIfSetKeyInsteadOfAddKey(object.key);
			if (setKey != -1) {
				jsonData.set(setKey, object);
			} else {
				jsonData.add(object);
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
