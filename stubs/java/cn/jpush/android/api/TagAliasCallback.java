// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): result callback of the old setTags call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
