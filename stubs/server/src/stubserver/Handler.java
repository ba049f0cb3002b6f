package stubserver;

/** One API method: computes the reply's data from the call, or throws ApiError. */
public interface Handler {
    Object handle(Call call);
}
