/*
 * Unchecked exception for a Retrofit setup that has no base URL. The message is optional.
 */
package cn.solvitia.scoring.framework.exceptions;

public class RetrofitNotInitException extends RuntimeException {


    public RetrofitNotInitException() {
    }

    public RetrofitNotInitException(String message) {
        super(message);
    }
}
