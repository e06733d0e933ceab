package com.welbetec.greenchat.emoji;

/**
 * Plain holder for one grid cell. A cell with no name is drawn blank by EmojiGridAdapter.
 */
public class EmojiItem {
    private String name;
    private int resourceId;
    private String code;
    public String getName() {
        return name;
    }
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getResourceId() {
        return resourceId;
    }
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * The text code, e.g. "[微笑]", that the chat input shows for this emoji.
     */
    public String getCharacter() {
        return name;
    }
}
