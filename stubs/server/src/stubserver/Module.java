package stubserver;

import java.util.Map;

/** The calls of one area of the app, registered by method name. */
public interface Module {
    void register(Map<String, Handler> handlers);
}
