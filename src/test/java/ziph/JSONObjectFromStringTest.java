/*
 * Checks JSONObjectFromString against JSON text. The first test parses valid objects and reads
 * back their keys, typed values, nulls, nested objects and written form. The second expects
 * InvalidJSONException for malformed text.
 */
package ziph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

public class JSONObjectFromStringTest {
	@Test
	public void parseTagsValuesInOrder() throws InvalidJSONException {
		// The key i appears twice: the key list keeps its first position while get returns the
		// later 7. The value 3000000000, beyond the int range, is expected back as a Float.
		JSONObject o = new JSONObjectFromString("{\"b\": true, \"i\": 42, \"big\": 3000000000, \"s\": \"42\", \"o\": {}, \"i\": 7}");
		assertEquals(List.of("b", "i", "big", "s", "o"), o.getKeys());
		assertEquals(Boolean.TRUE, o.get("b"));
		assertEquals(Integer.valueOf(7), o.get("i"));
		assertEquals(Float.valueOf(3000000000f), o.get("big"));
		assertEquals("42", o.get("s"));
		assertEquals(List.of(), ((JSONObject) o.get("o")).getKeys());
		assertEquals(List.of(), new JSONObjectFromString("{ }").getKeys());
		JSONObject withNull = new JSONObjectFromString("{\"a\":1,\"b\":null}");
		assertEquals(List.of("a", "b"), withNull.getKeys());
		assertNull(withNull.get("b"));
		assertEquals("{\"a\":1,\"b\":null}", withNull.toJSONString());
		JSONObject nested = new JSONObjectFromString("{\"o\": {\"a\": 1, \"b\": {\"c\": \"x\"}}, \"n\": 2}");
		assertEquals(List.of("o", "n"), nested.getKeys());
		assertEquals("x", ((JSONObject) ((JSONObject) nested.get("o")).get("b")).get("c"));
		// Both decimals are expected as Double values, unlike the Float that a large integer
		// gives.
		JSONObject numbers = new JSONObjectFromString("{\"d\": 0.1, \"e\": 1e300}");
		assertEquals(Double.valueOf(0.1), numbers.get("d"));
		assertEquals(Double.valueOf(1e300), numbers.get("e"));
	}

	@Test
	public void parseRejectsInvalidText() {
		// These cases are missing braces, a key without a value, a second colon and a misspelled
		// null.
		assertThrows(InvalidJSONException.class, () -> new JSONObjectFromString("\"a\":1"));
		assertThrows(InvalidJSONException.class, () -> new JSONObjectFromString("{\"a\"}"));
		assertThrows(InvalidJSONException.class, () -> new JSONObjectFromString("{\"a\":1:2}"));
		assertThrows(InvalidJSONException.class, () -> new JSONObjectFromString("{\"a\":nul}"));
	}
}
