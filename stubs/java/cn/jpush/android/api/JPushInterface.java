// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): registration id, push on/off and tags kept on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.service.JPushDispatcher;

/**
 * No push server is reached. The registration id is made once per install and kept in
 * preferences; tags live in memory. Every tag operation succeeds and its result reaches the
 * app's JPushMessageService / JPushMessageReceiver (from the manifest) on the main thread, as
 * the SDK reports them.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_RID = "registration_id";

    private static final Set<String> tags = new LinkedHashSet<>();
    private static volatile boolean stopped;
    private static String registrationId;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JPushInterface() {
    }

    /** This install's registration id; made (and reported through onRegister) on first use. */
    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            registrationId = sp.getString(KEY_RID, null);
            if (registrationId == null) {
                StringBuilder sb = new StringBuilder();
                SecureRandom random = new SecureRandom();
                for (int i = 0; i < 19; i++) {
                    sb.append(Character.forDigit(random.nextInt(16), 16));
                }
                registrationId = sb.toString();
                sp.edit().putString(KEY_RID, registrationId).apply();
            }
            final String rid = registrationId;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JPushDispatcher.onRegister(app, rid);
                }
            });
        }
        return registrationId;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Replaces all tags. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        Set<String> result;
        synchronized (tags) {
            tags.clear();
            if (newTags != null) tags.addAll(newTags);
            result = new LinkedHashSet<>(tags);
        }
        reportTags(context, new JPushMessage(sequence, 0, result, null, false));
    }

    /** Replaces all tags and reports to callback (when given) instead of the push service. */
    public static void setTags(Context context, final Set<String> newTags, final TagAliasCallback callback) {
        final Set<String> result;
        synchronized (tags) {
            tags.clear();
            if (newTags != null) tags.addAll(newTags);
            result = new LinkedHashSet<>(tags);
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, null, result);
                }
            });
        }
    }

    /** Removes the given tags; the result carries the tags removed. */
    public static void deleteTags(Context context, int sequence, Set<String> toDelete) {
        Set<String> removed = new LinkedHashSet<>();
        synchronized (tags) {
            if (toDelete != null) {
                for (String tag : toDelete) {
                    if (tags.remove(tag)) removed.add(tag);
                }
            }
        }
        reportTags(context, new JPushMessage(sequence, 0, removed, null, false));
    }

    /** Removes every tag; the result carries no tags. */
    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
        }
        reportTags(context, new JPushMessage(sequence, 0, Collections.<String>emptySet(), null, false));
    }

    /** Reports through onCheckTagOperatorResult whether tag is set on this device. */
    public static void checkTagBindState(Context context, int sequence, String tag) {
        boolean bound;
        synchronized (tags) {
            bound = tags.contains(tag);
        }
        Set<String> checked = new LinkedHashSet<>();
        checked.add(tag);
        final JPushMessage message = new JPushMessage(sequence, 0, checked, null, bound);
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JPushDispatcher.onCheckTagOperatorResult(app, message);
            }
        });
    }

    private static void reportTags(Context context, final JPushMessage message) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JPushDispatcher.onTagOperatorResult(app, message);
            }
        });
    }
}
