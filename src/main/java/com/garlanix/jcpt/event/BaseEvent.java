package com.garlanix.jcpt.event;

/**
 * Common supertype of the app's EventBus events. A subscriber taking BaseEvent receives every
 * subclass and tells them apart with instanceof.
 */
public class BaseEvent {
}
