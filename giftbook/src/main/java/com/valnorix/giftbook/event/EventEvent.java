package com.valnorix.giftbook.event;

/**
 * EventBus message: reload the events.
 */
public class EventEvent {
}
