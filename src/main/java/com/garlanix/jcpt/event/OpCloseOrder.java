package com.garlanix.jcpt.event;

/**
 * Posted after an order was closed, so order lists reload.
 */
public class OpCloseOrder extends BaseEvent {
}
