// Stand-in for the NIM SDK's RecentContact (one conversation).
package com.netease.nimlib.sdk.msg.model;

/**
 * A plain class built through its constructor in this stub, while in the NIM SDK RecentContact is
 * an interface whose objects the SDK supplies.
 */
public class RecentContact {
    private final String contactId;
    private final String content;
    private final long time;
    private final int unreadCount;

    public RecentContact(String contactId, String content, long time, int unreadCount) {
        this.contactId = contactId;
        this.content = content;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
