package ziph;

/**
 * Thrown when a String is not a JSON object that JSONObjectFromString can parse.
 */
public class InvalidJSONException extends Exception {
}
