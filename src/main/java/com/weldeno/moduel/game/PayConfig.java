/*
 * A mutable holder with public fields and no behaviour; each String stays null until it is
 * written.
 */
package com.weldeno.moduel.game;

/**
 * 当前角色信息：进入游戏和等级更新时写入，进入游戏的返回补充区服、角色、支付排序和会话
 */
public class PayConfig {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    /** JSON array of pay type codes, in display order */
    public String paySort;
    public String sessionId;
}
