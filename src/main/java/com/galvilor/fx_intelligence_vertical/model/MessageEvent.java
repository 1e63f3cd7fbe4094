package com.galvilor.fx_intelligence_vertical.model;

/**
 * EventBus event of an OSS upload: "上传成功" when it succeeded, another text when it failed, with
 * the object key it was uploaded under.
 */
public class MessageEvent {
    private final String message;
    private final String key;

    public MessageEvent(String message, String key) {
        this.message = message;
        this.key = key;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
