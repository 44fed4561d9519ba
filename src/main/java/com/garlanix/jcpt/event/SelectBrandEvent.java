/*
 * An empty BaseEvent subclass; its type alone is its content.
 */
package com.garlanix.jcpt.event;

public class SelectBrandEvent extends BaseEvent {
}
