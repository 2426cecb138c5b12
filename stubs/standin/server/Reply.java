package standin.server;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in server part: one answer, its status, content type and bytes.
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(Object value) {
        return text(200, "application/json; charset=utf-8", StandInServer.GSON.toJson(value));
    }

    public static Reply html(String html) {
        return text(200, "text/html; charset=utf-8", html);
    }

    public static Reply status(int status, String message) {
        return text(status, "text/plain; charset=utf-8", message);
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }
}
