/*
 * An empty abstract RxJava Subscriber that BaseSubscribeNew extends.
 */
package com.garlanix.jcpt.base;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {


}
