/*
 * Plain data holder for a set of version, status, flag, contact, company and identifier values,
 * each read through a getter and most written through a setter. Accessor names keep the
 * underscores of the field names, such as getCentral_version. No accessor validates or converts
 * anything, so each value is stored and returned exactly as given.
 */
package com.valnorix.yeyuhaiba.bean;

public class AppStart {

    /**
     * The three int fields, central_version, version_status and show, read as 0 until set, and
     * their setters accept any int without a range check.
     */
    private int central_version;
    private String down_url;
    private int version_status;
    /**
     * Unset string fields read as null, not as an empty string.
     */
    private String sFlag;
    private String isCheck;
    private int show;
    private String email;
    private String company_name;
    private String company_website;
    private String audit_mode;
    private String xiaoqi;
    private String xiaoqi_yx_id;
    private String system_msg_id;
    private String server_tel;
    private String oss_path;
    private String cpname;
    public String getRwsm() {
        return rwsm;
    }
    private String rwsm;

    public int getCentral_version() {
        return central_version;
    }

    public void setCentral_version(int central_version) {
        this.central_version = central_version;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public int getVersion_status() {
        return version_status;
    }

    public void setVersion_status(int version_status) {
        this.version_status = version_status;
    }

    public String getSFlag() {
        return sFlag;
    }

    public void setSFlag(String sFlag) {
        this.sFlag = sFlag;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_website() {
        return company_website;
    }

    public void setCompany_website(String company_website) {
        this.company_website = company_website;
    }

    /**
     * getsFlag and setsFlag read and write the same sFlag field as getSFlag and setSFlag, so a
     * value set through either pair is seen through both.
     */
    public String getsFlag() {
        return sFlag;
    }

    public void setsFlag(String sFlag) {
        this.sFlag = sFlag;
    }

    public String getAudit_mode() {
        return audit_mode;
    }

    public void setAudit_mode(String audit_mode) {
        this.audit_mode = audit_mode;
    }

    public String getXiaoqi() {
        return xiaoqi;
    }

    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public String getXiaoqi_yx_id() {
        return xiaoqi_yx_id;
    }

    public void setXiaoqi_yx_id(String xiaoqi_yx_id) {
        this.xiaoqi_yx_id = xiaoqi_yx_id;
    }

    public String getSystem_msg_id() {
        return system_msg_id;
    }

    public void setSystem_msg_id(String system_msg_id) {
        this.system_msg_id = system_msg_id;
    }

    public String getServer_tel() {
        return server_tel;
    }

    public void setServer_tel(String server_tel) {
        this.server_tel = server_tel;
    }

    public String getOss_path() {
        return oss_path;
    }

    public void setOss_path(String oss_path) {
        this.oss_path = oss_path;
    }

    public String getCpname() {
        return cpname;
    }

    public void setCpname(String cpname) {
        this.cpname = cpname;
    }
}
