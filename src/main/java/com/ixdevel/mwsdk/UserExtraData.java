/*
 * A mutable bean describing the current role and server, built by the game for
 * CHPlatform.setRoleInfo. Ids, names and level are all strings, start out null, and are never
 * validated here.
 */
package com.ixdevel.mwsdk;

/**
 * 游戏角色数据，由CHPlatform.setRoleInfo提交。
 */
public class UserExtraData {
	private int dataType; // 2 进入游戏，其它为角色更新
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * A number as text; IxdeVelSdk parses it with Integer.valueOf.
	 */
	public String getRoleLevel() {
		return roleLevel;
	}

	/**
	 * A non-numeric value such as "ten" is stored as it is; the parse happens later.
	 */
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	@Override
	public String toString() {
		// Used in log lines; DataManager's order log prints this text for the stored role.
		return String.format("[dataType:%s, serverID:%s, serverName:%s, roleID:%s, roleName:%s, roleLevel:%s]",
				dataType, serverID, serverName, roleID, roleName, roleLevel);
	}
}
