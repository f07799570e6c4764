package com.valnorix.giftbook.event;

import com.valnorix.giftbook.entity.Config;

/**
 * EventBus message carrying a category, period or remark choice, told apart by Config.cname.
 */
public class EventEventClassify {
    private Config config;

    public EventEventClassify(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }
}
