/*
 * An unchecked exception carrying a message, typed as a NullPointerException.
 */
package cn.solvitia.scoring.library.util;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String s) {
        super(s);
    }
}
