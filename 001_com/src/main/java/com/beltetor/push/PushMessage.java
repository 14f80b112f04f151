/*
 * Mutable holder for a push notification's title, description and raw content, built by
 * IPushConfig.assemblePushMessage and passed back to it for display.
 */
package com.beltetor.push;

public class PushMessage {
    private String title;
    private String description;
    /**
     * Neither push receiver here reads this field; the Xiaomi path overwrites only the title and
     * description after assembly.
     */
    private String originalContent;

    public PushMessage(String title, String description, String originalContent) {
        this.title = title;
        this.description = description;
        this.originalContent = originalContent;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }
}
