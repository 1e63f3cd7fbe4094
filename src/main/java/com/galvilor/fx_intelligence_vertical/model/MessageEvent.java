package com.galvilor.fx_intelligence_vertical.model;

/**
 * EventBus event of an OSS upload: "上传成功" when it succeeded, another text when it failed.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
