/*
 * Exercises JSONObject built through its setters. Each value type is stored, read back with get,
 * listed by getKeys, removed by delete and written by toJSONString. The everyType helper supplies
 * one entry per type tag for the first two tests.
 */
package ziph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

public class JSONObjectTest {
	private static JSONObject everyType(JSONObject nested) {
		JSONObject o = new JSONObject();
		o.set("b", true);
		o.set("i", 1);
		o.set("f", 1.5f);
		o.set("d", 2.5);
		o.set("s", "x");
		o.set("o", nested);
		o.setNull("n");
		return o;
	}

	@Test
	public void setBuildsTypedEntriesAndOverwritesInPlace() {
		JSONObject o = everyType(new JSONObject());
		// Replacing an existing key with a value of another type is expected to keep its first
		// position, as the expected string shows.
		o.set("b", "again");
		assertEquals("{\"b\":\"again\",\"i\":1,\"f\":1.5,\"d\":2.5,\"s\":\"x\",\"o\":{},\"n\":null}", o.toJSONString());
	}

	@Test
	public void getReturnsTypedValues() {
		JSONObject inner = new JSONObject();
		inner.set("x", 1);
		JSONObject o = everyType(inner);
		// inner changes after being stored, yet the stored object still lists only x. Two get
		// calls also return distinct objects, so nested objects are expected to be copied rather
		// than shared.
		inner.set("y", 2);
		assertEquals(Boolean.TRUE, o.get("b"));
		assertEquals(Integer.valueOf(1), o.get("i"));
		assertEquals(Float.valueOf(1.5f), o.get("f"));
		assertEquals(Double.valueOf(2.5), o.get("d"));
		assertEquals("x", o.get("s"));
		JSONObject got = (JSONObject) o.get("o");
		assertEquals(List.of("x"), got.getKeys());
		assertEquals(1, got.get("x"));
		assertNotSame(got, o.get("o"));
		assertNull(o.get("n"));
		assertNull(o.get("missing"));
	}

	@Test
	public void getKeysListsInsertionOrderWithNullKeys() {
		JSONObject o = new JSONObject();
		o.set("z", 1);
		o.setNull("a");
		o.set("m", "x");
		assertEquals(List.of("z", "a", "m"), o.getKeys());
	}

	@Test
	public void deleteRemovesOnlyAPresentKey() {
		JSONObject o = new JSONObject();
		o.set("a", 1);
		o.set("b", 2);
		o.delete("a");
		// Deleting an absent key is expected to change nothing.
		o.delete("absent");
		assertEquals(List.of("b"), o.getKeys());
		assertNull(o.get("a"));
	}

	@Test
	public void toJSONStringWritesEntriesAndNestedObjects() {
		JSONObject o = new JSONObject();
		assertEquals("{}", o.toJSONString());
		o.set("a", 1);
		o.set("b", "x");
		assertEquals("{\"a\":1,\"b\":\"x\"}", o.toJSONString());
		JSONObject outer = new JSONObject();
		outer.set("in", o);
		assertEquals("{\"in\":{\"a\":1,\"b\":\"x\"}}", outer.toJSONString());
		JSONObject quoted = new JSONObject();
		// Quotes inside both the key and the value are expected to be escaped with a backslash in
		// the output.
		quoted.set("q\"k", "a\"b");
		assertEquals("{\"q\\\"k\":\"a\\\"b\"}", quoted.toJSONString());
	}
}
