package com.valnorix.giftbook.event;

/**
 * EventBus message: reload the festivals.
 */
public class EventFestival {
}
