/*
 * An immutable pair of text and cursor position, both fixed at construction.
 */
package v1;

/** Compose's CommitTextCommand: the text to commit and the new cursor position. */
public final class a_2 {
    public final String text;
    public final int newCursorPosition;

    public a_2(String text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }
}
