/*
 * Holds one app listing as a mutable bean: identity and download data, display text, reward terms,
 * activation and sign-in records, and an install state. Every field is read and written through
 * plain accessors with no validation, so callers own the validity of what they store.
 * obtainAppIconName is the only method that computes anything, and it works on its argument rather
 * than on the stored fields.
 */
package com.nd.dianjin.utility;

import com.nd.dianjin.r.DianjinConst;

/**
 * App公用模型层
 */
public class AppInfo {

	private int id;// App的id号
	private String packageName;// 包名
	private String version;// 版本
	private String detail;// 详情
	private String downloadUrl;// 下载地址
	/**
	 * Held as an int, so values above 2147483647 cannot be stored here.
	 */
	private int size;// 文件大小
	/**
	 * Unlike the long time fields below, this stays a String with no parsing or format check.
	 */
	private String updateTime;// 更新时间

	private String name;// 名称
	private String desc;// 摘要
	private String iconUrl;// 图标URL

	private String moneyName;// 奖励说明
	private String moneyUnit;// 奖励单位
	/**
	 * Reward amounts are floats, so decimal values such as 0.1 are kept only approximately.
	 */
	private float money;// 奖励金额
	private String operate;// 操作说明

	private long firstActiveTime;// 用户第一次激活时间
	private long activationTime;// 激活时间
	private int grade;// 客户端激活等级
	private float signinMoney;// 签到金额
	private boolean canSignIn = false;// 该app是否可以签到

	private long signinTime;// 签到时间

	private DianjinConst.App_Install_State appInstallState = DianjinConst.App_Install_State.APP_NOT_INSTALLED;// 默认该应用没有安装

	public long getActivationTime() {
		return activationTime;
	}

	/**
	 * Returns APP_NOT_INSTALLED until a setter changes it, and null only if null was passed to
	 * setAppInstallState.
	 */
	public DianjinConst.App_Install_State getAppInstallState() {
		return appInstallState;
	}

	public String getDesc() {
		return desc;
	}

	public String getDetail() {
		return detail;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getFirstActiveTime() {
		return firstActiveTime;
	}

	public int getGrade() {
		return grade;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getId() {
		return id;
	}

	public float getMoney() {
		return money;
	}

	public String getMoneyName() {
		return moneyName;
	}

	public String getMoneyUnit() {
		return moneyUnit;
	}

	public String getName() {
		return name;
	}

	// 获取App的图标名字
	public String obtainAppIconName(String iconUrl) {

		// Uses the parameter, not the iconUrl field, and keeps the text after the last slash:
		// "a/b/icon.png" gives lastIndexOf 3, so substring(4) returns "icon.png". With no slash
		// lastIndexOf is -1, the start becomes 0 and the whole string comes back. A null argument
		// throws NullPointerException.
		return iconUrl.substring(iconUrl.lastIndexOf("/") + 1);
	}

	public String getOperate() {
		return operate;
	}

	public String getPackageName() {
		return packageName;
	}

	public float getSigninMoney() {
		return signinMoney;
	}

	public long getSigninTime() {
		return signinTime;
	}

	public int getSize() {
		return size;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getVersion() {
		return version;
	}

	public boolean isCanSignIn() {
		return canSignIn;
	}

	public void setActivationTime(long activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppInstallState(DianjinConst.App_Install_State appInstallState) {
		this.appInstallState = appInstallState;
	}

	public void setCanSignIn(boolean canSignIn) {
		this.canSignIn = canSignIn;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFirstActiveTime(long firstActiveTime) {
		this.firstActiveTime = firstActiveTime;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setMoneyName(String moneyName) {
		this.moneyName = moneyName;
	}

	public void setMoneyUnit(String moneyUnit) {
		this.moneyUnit = moneyUnit;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSigninMoney(float signinMoney) {
		this.signinMoney = signinMoney;
	}

	public void setSigninTime(long signinTime) {
		this.signinTime = signinTime;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
