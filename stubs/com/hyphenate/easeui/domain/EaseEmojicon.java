// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.domain;

/** An emoji or a big expression of the input menu: name, identity code, text it inserts, icon resource. */
public class EaseEmojicon {
    private int icon;
    private String name, identityCode, emojiText;

    public EaseEmojicon() {}
    public EaseEmojicon(int icon, String emojiText) { this.icon = icon; this.emojiText = emojiText; }

    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdentityCode() { return identityCode; }
    public void setIdentityCode(String identityCode) { this.identityCode = identityCode; }
    public String getEmojiText() { return emojiText; }
    public void setEmojiText(String emojiText) { this.emojiText = emojiText; }
}
