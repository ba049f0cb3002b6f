/*
 * Records one transfer: source and target team ids, names and logos; type, time and fee; and the
 * moving person's name, logo, age, nationality, position and team. Several values appear twice, as
 * a raw int and as a preformatted string. The class keeps both forms only as set and never
 * converts one into the other, and its getters and setters pass each value through unchanged with
 * no checks.
 */
package com.zalbenex.live.model;

public class ClubTransferBean {

    private int from_team_id;
    private String from_team_name;
    private int to_team_id;
    private String to_team_name;
    /**
     * transfer_type and transfer_type_str are independent; changing the int leaves the text as it
     * was, so both must be set together to stay in step.
     */
    private int transfer_type;
    /**
     * An int time value limited to the 32-bit signed range; transfer_time_str is a separate text
     * form not derived from it.
     */
    private int transfer_time;
    /**
     * The fee is a String, so no numeric parsing happens here and any text, or null, is accepted.
     */
    private String transfer_fee;
    /**
     * An id held apart from from_team_id, to_team_id and team_id; the class does not compare them.
     */
    private int sourceid;
    private String name_zh;
    private String logo;
    /**
     * Age is text rather than a number, so callers must parse it before sorting or comparing ages
     * numerically.
     */
    private String age;
    private String nationality;
    private String position;
    /**
     * position and position_str are both Strings set separately; neither is filled from the other.
     */
    private String position_str;
    /**
     * team_name and team_id stand apart from the from and to team fields, and nothing checks that
     * they match either side.
     */
    private String team_name;
    private int team_id;
    private String transfer_type_str;
    private String transfer_time_str;
    private String from_team_logo;
    private String to_team_logo;

    public int getFrom_team_id() {
        return from_team_id;
    }

    public void setFrom_team_id(int from_team_id) {
        this.from_team_id = from_team_id;
    }

    public String getFrom_team_name() {
        return from_team_name;
    }

    public void setFrom_team_name(String from_team_name) {
        this.from_team_name = from_team_name;
    }

    public int getTo_team_id() {
        return to_team_id;
    }

    public void setTo_team_id(int to_team_id) {
        this.to_team_id = to_team_id;
    }

    public String getTo_team_name() {
        return to_team_name;
    }

    public void setTo_team_name(String to_team_name) {
        this.to_team_name = to_team_name;
    }

    public int getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    public int getTransfer_time() {
        return transfer_time;
    }

    public void setTransfer_time(int transfer_time) {
        this.transfer_time = transfer_time;
    }

    public String getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(String transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public int getSourceid() {
        return sourceid;
    }

    public void setSourceid(int sourceid) {
        this.sourceid = sourceid;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition_str() {
        return position_str;
    }

    public void setPosition_str(String position_str) {
        this.position_str = position_str;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getTransfer_type_str() {
        return transfer_type_str;
    }

    public void setTransfer_type_str(String transfer_type_str) {
        this.transfer_type_str = transfer_type_str;
    }

    public String getTransfer_time_str() {
        return transfer_time_str;
    }

    public void setTransfer_time_str(String transfer_time_str) {
        this.transfer_time_str = transfer_time_str;
    }

    public String getFrom_team_logo() {
        return from_team_logo;
    }

    public void setFrom_team_logo(String from_team_logo) {
        this.from_team_logo = from_team_logo;
    }

    public String getTo_team_logo() {
        return to_team_logo;
    }

    public void setTo_team_logo(String to_team_logo) {
        this.to_team_logo = to_team_logo;
    }
}
