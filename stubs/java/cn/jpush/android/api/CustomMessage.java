// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
