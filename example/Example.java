import ziph.InvalidJSONException;
import ziph.JSONObject;
import ziph.JSONObjectFromString;

/**
 * Parses a JSON object given as the first argument, prints its entries, changes it and prints it again.
 */
public class Example {
	public static void main(String[] args) {
		try {
			JSONObject object = new JSONObjectFromString(args[0]);
			for (String key : object.getKeys()) {
				System.out.println(key + " = " + object.get(key));
			}
			JSONObject nested = new JSONObject();
			nested.set("city", "Oslo");
			object.set("score", 9.5);
			object.set("address", nested);
			object.delete(object.getKeys().get(0));
			System.out.println(object.toJSONString());
		} catch (InvalidJSONException e) {
			System.out.println("The text is not a JSON object.");
			System.exit(1);
		}
	}
}
