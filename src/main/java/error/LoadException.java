/*
 * Checked exception that carries only a message describing a load failure.
 */
package error;

public class LoadException extends Exception {
    public LoadException(String detailMessage) {
        super(detailMessage);
    }
}
