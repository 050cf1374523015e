/*
 * One shared instance, made on the first getInstance call, maps digits char by char.
 */
package unnamed;

/** Turns Persian and Arabic-Indic digits into ASCII digits; other characters stay. */
public class TextConverter {
    private static TextConverter instance;

    public static TextConverter getInstance() {
        if (instance == null) {
            instance = new TextConverter();
        }
        return instance;
    }

    public String convert(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            // Each block is ten consecutive code points, so the offset is the digit: U+06F5 minus
            // U+06F0 is 5, giving '5'.
            if (c >= '\u06f0' && c <= '\u06f9') c = (char) ('0' + c - '\u06f0');
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            sb.append(c);
        }
        return sb.toString();
    }
}
