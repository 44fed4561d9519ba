// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): result of a tag or alias operation.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final Set<String> tags;
    private final String alias;
    private final boolean tagCheckStateResult;

    JPushMessage(int sequence, int errorCode, Set<String> tags, String alias, boolean tagCheckStateResult) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.tags = tags;
        this.alias = alias;
        this.tagCheckStateResult = tagCheckStateResult;
    }

    /** The sequence number the operation was started with. */
    public int getSequence() {
        return sequence;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return errorCode;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getAlias() {
        return alias;
    }

    /** For checkTagBindState: whether the tag is bound to this device. */
    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", tags=" + tags
                + ", alias='" + alias + "', tagCheckStateResult=" + tagCheckStateResult + "}";
    }
}
