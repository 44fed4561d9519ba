// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): hands results and push intents to the app's push service and receiver.
package cn.jpush.android.service;

import android.content.pm.ComponentInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Finds the JPushMessageService and JPushMessageReceiver subclasses the app declares in its
 * manifest and calls their callbacks. Push intents use the SDK's action and extra names; a
 * RECEIVE_MESSAGE intent names the push event it carries by that event's action in EXTRA_EVENT.
 */
public final class JPushDispatcher {

    static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    static final String ACTION_CONNECTION = "cn.jpush.android.intent.CONNECTION";
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final Map<String, PushCallbacks> instances = new HashMap<>();
    private static final Set<String> notPushComponents = new HashSet<>();

    private JPushDispatcher() {
    }

    public static void onRegister(Context context, String registrationId) {
        for (PushCallbacks target : targets(context)) {
            target.onRegister(context, registrationId);
        }
    }

    public static void onTagOperatorResult(Context context, JPushMessage message) {
        for (PushCallbacks target : targets(context)) {
            target.onTagOperatorResult(context, message);
        }
    }

    public static void onCheckTagOperatorResult(Context context, JPushMessage message) {
        for (PushCallbacks target : targets(context)) {
            target.onCheckTagOperatorResult(context, message);
        }
    }

    /** Calls the callback that matches the push intent's action (for RECEIVE_MESSAGE, its EXTRA_EVENT); unknown actions are ignored. */
    static void dispatch(PushCallbacks target, Context context, Intent intent) {
        if (intent == null) return;
        String action = ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) ? intent.getStringExtra(EXTRA_EVENT) : intent.getAction();
        if (action == null) return;
        switch (action) {
            case ACTION_REGISTRATION:
                target.onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case ACTION_MESSAGE_RECEIVED: {
                CustomMessage message = new CustomMessage();
                message.message = intent.getStringExtra(EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(EXTRA_EXTRA);
                target.onMessage(context, message);
                break;
            }
            case ACTION_NOTIFICATION_RECEIVED:
                target.onNotifyMessageArrived(context, notification(intent));
                break;
            case ACTION_NOTIFICATION_OPENED:
                target.onNotifyMessageOpened(context, notification(intent));
                break;
            case ACTION_NOTIFICATION_CLICK_ACTION:
                target.onMultiActionClicked(context, intent);
                break;
            case ACTION_CONNECTION:
                target.onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTION_CHANGE, false));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    private static synchronized List<PushCallbacks> targets(Context context) {
        List<PushCallbacks> result = new ArrayList<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        List<ComponentInfo> components = new ArrayList<>();
        if (info.services != null) {
            for (ComponentInfo c : info.services) components.add(c);
        }
        if (info.receivers != null) {
            for (ComponentInfo c : info.receivers) components.add(c);
        }
        for (ComponentInfo component : components) {
            if (notPushComponents.contains(component.name)) continue;
            PushCallbacks target = instances.get(component.name);
            if (target == null) {
                target = create(context, component.name);
                if (target == null) {
                    notPushComponents.add(component.name);
                    continue;
                }
                instances.put(component.name, target);
            }
            result.add(target);
        }
        return result;
    }

    private static PushCallbacks create(Context context, String className) {
        try {
            Class<?> type = Class.forName(className, false, context.getClassLoader());
            if (JPushMessageService.class.isAssignableFrom(type)) {
                JPushMessageService service = (JPushMessageService) type.getDeclaredConstructor().newInstance();
                JPushMessageService.attach(service, context);
                return service;
            }
            if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                return (PushCallbacks) type.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
        return null;
    }
}
