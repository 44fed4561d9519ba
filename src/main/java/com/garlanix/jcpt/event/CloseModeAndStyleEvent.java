/*
 * A BaseEvent carrying sourceFrom, which the static build method sets; an instance made directly
 * keeps 0.
 */
package com.garlanix.jcpt.event;

public class CloseModeAndStyleEvent extends BaseEvent {
    public int sourceFrom = 0;

    public static CloseModeAndStyleEvent build(int sourceFrom) {
        CloseModeAndStyleEvent closeModeAndStyleEvent = new CloseModeAndStyleEvent();
        closeModeAndStyleEvent.sourceFrom = sourceFrom;
        return closeModeAndStyleEvent;
    }
}
