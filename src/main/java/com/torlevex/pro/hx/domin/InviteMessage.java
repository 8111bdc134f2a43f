/*
 * Mutable record of one contact or group invitation event: who sent it, which group if any, an
 * optional reason, a timestamp and a status from the nested enum. Nothing is validated or derived;
 * each field holds exactly what its setter last received, with Java defaults (0 or null) until
 * then.
 */
package com.torlevex.pro.hx.domin;

/**
 * 好友及群组邀请信息
 */
public class InviteMessage {

    /**
     * Plain int kind marker; no constants for it are declared here, so writers and readers must
     * agree on its values.
     */
    private int type;
    private String from;
    /**
     * groupId, groupInviter and groupName are independent of type and status; nothing here clears
     * them for non-group events.
     */
    private String groupId;
    private String groupInviter;
    private String groupName;
    private String reason;
    /**
     * Stored as given; no unit or clock is applied here.
     */
    private long time;
    /**
     * Stays null until setStatus is called, so a switch on it must handle null first or it throws.
     */
    private InviteMessageStatus status;

    public String getFrom() {
        return from;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Declaration order fixes ordinal() and values(): the nine unprefixed values come first, then
     * the MULTI_DEVICE_ ones, so inserting a value mid-list shifts every later ordinal.
     */
    public enum InviteMessageStatus {
        BEINVITEED,
        BEREFUSED,
        BEAGREED,
        BEAPPLYED,
        AGREED,
        REFUSED,
        GROUPINVITATION,
        GROUPINVITATION_ACCEPTED,
        GROUPINVITATION_DECLINED,

        MULTI_DEVICE_CONTACT_ACCEPT, //multi device
        MULTI_DEVICE_CONTACT_DECLINE, //multi device
        MULTI_DEVICE_CONTACT_ADD, //multi device
        MULTI_DEVICE_CONTACT_BAN, //multi device
        MULTI_DEVICE_CONTACT_ALLOW, //multi device
        MULTI_DEVICE_GROUP_CREATE, //multi device
        MULTI_DEVICE_GROUP_DESTROY, //multi device
        MULTI_DEVICE_GROUP_JOIN, //multi device
        MULTI_DEVICE_GROUP_LEAVE, //multi device
        MULTI_DEVICE_GROUP_APPLY, //multi device
        MULTI_DEVICE_GROUP_APPLY_ACCEPT, //multi device
        MULTI_DEVICE_GROUP_APPLY_DECLINE, //multi device
        MULTI_DEVICE_GROUP_INVITE, //multi device
        MULTI_DEVICE_GROUP_INVITE_ACCEPT, //multi device
        MULTI_DEVICE_GROUP_INVITE_DECLINE, //multi device
        MULTI_DEVICE_GROUP_KICK, //multi device
        MULTI_DEVICE_GROUP_BAN, //multi device
        MULTI_DEVICE_GROUP_ALLOW, //multi device
        MULTI_DEVICE_GROUP_BLOCK, //multi device
        MULTI_DEVICE_GROUP_UNBLOCK, //multi device
        MULTI_DEVICE_GROUP_ASSIGN_OWNER, //multi device
        MULTI_DEVICE_GROUP_ADD_ADMIN, //multi device
        MULTI_DEVICE_GROUP_REMOVE_ADMIN, //multi device
        MULTI_DEVICE_GROUP_ADD_MUTE, //multi device
        MULTI_DEVICE_GROUP_REMOVE_MUTE, //multi device
    }


}
