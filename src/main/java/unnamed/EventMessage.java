package unnamed;

/**
 * Event posted on the EventBus between screens: an int code (for example 1118481 pay success,
 * 1118485 body image picked, 1118486 face URL, 1118487 caption text) and optional data.
 */
public class EventMessage {

    private final int code;
    private final Object data;

    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
