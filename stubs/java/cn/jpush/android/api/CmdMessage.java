// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
}
