package stubserver;

/** A refused call: the reply carries this code (not 200) and message. */
public class ApiError extends RuntimeException {

    public static final int BAD_REQUEST = 400;
    public static final int NOT_LOGGED_IN = 700;

    final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError bad(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }
}
