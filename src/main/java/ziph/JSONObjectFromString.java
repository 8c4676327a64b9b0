package ziph;

import java.util.ArrayList;

public class JSONObjectFromString extends JSONObject {
	private void parseString(String str) throws InvalidJSONException {
		// This check runs before trim, so "{ }" or braces split by newlines give an empty object.
		if (str.replaceAll("\n", "").replaceAll(" ", "").equals("{}")) { return;}
		str = str.trim();
		if (!str.startsWith("{") || !str.endsWith("}")) {
			throw new InvalidJSONException();
		}
		// Splitting on every comma and colon means no key or value may contain ',' or ':'.
		String[] objs = str.replaceAll("^\\{", "").replaceAll("}$", "").split(",");
		for (int i=0;i<objs.length;i++) {
			objs[i] = objs[i].trim();
			KeyValue object = null;
			String[] keyvalue = objs[i].split(":");
			if (keyvalue.length != 2) {
				throw new InvalidJSONException();
			}
			String keyvalueval = keyvalue[1].trim();
			String keyvaluekey = objs[i].split(":")[0].trim().replaceAll("^\"|\"$", "").replaceAll("\\\"", "\"");
			try {
				// The tests run in this order and the first that fits sets the tag. "42" becomes
				// int, while "3000000000" overflows int and becomes float.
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
						Float.parseFloat(keyvalueval);
						object = new KeyValue(keyvaluekey,"float",keyvalueval);
					} catch (Exception e2) {
						try {
							Double.parseDouble(keyvalueval);
							object = new KeyValue(keyvaluekey,"double",keyvalueval);
						} catch (Exception e3) {
							if (keyvalueval.startsWith("\"") && keyvalueval.endsWith("\"")) {
								object = new KeyValue(keyvaluekey,"string",keyvalueval.replaceAll("^\"|\"$", "").replaceAll("\\\"", "\""));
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
