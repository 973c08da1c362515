package com.calrorel.foodchoice.listview.object;

import java.io.Serializable;

/**
 * One piece of advice: its title and detail. Serializable so a list of them fits in a Bundle.
 */
public class Suggestion implements Serializable {

    private String topic;
    private String message;

    public Suggestion(String topic, String message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }
}
