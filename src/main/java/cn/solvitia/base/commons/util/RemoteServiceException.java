package cn.solvitia.base.commons.util;

/**
 * A request that reached the server and was answered with an error status. The status is the HTTP
 * status; the code and the message come from the error body ({"code": n, "message": "..."}), the
 * code being -1 when the body names none.
 */
public class RemoteServiceException extends RuntimeException {

    private final int status;
    private final int code;

    public RemoteServiceException(int status, int code, String message) {
        super(message == null ? "" : message);
        this.status = status;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    int getStatus() {
        return status;
    }
}
