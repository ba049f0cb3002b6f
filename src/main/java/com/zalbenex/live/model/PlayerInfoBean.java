/*
 * Holds the data of one player page as plain fields, each with a getter and setter. No method
 * computes or checks anything, so every getter returns exactly what its setter last stored.
 * Football and basketball fields sit side by side in one class. Fields a page does not fill keep
 * the Java defaults: 0 for the ints, null for the Strings and lists. The list getters hand back
 * the stored list itself, so a caller that edits it edits this bean's data too.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A player page (football or basketball).
 */
public class PlayerInfoBean {

    private String name_zh;
    private String logo;
    private String position;
    /**
     * The singular position field is kept apart from this list, and nothing in the class keeps the
     * two in step.
     */
    private List<String> positions;  // football pitch positions
    /**
     * Shirt number, age, height and weight are ints, so a missing value reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int shirt_number;
    private int age;
    private int height;
    private int weight;
    /**
     * Birthday, market value and contract end are kept as Strings exactly as given; any parsing or
     * formatting happens outside this class.
     */
    private String birthday;
    private String country_name;
    private String country_logo;
    private String team_name;
    private String team_logo;
    private String market_value;
    private String contract_until;
    private String drafted;
    /**
     * Stored as a raw int code, and the class defines no constants for its values.
     */
    private int preferred_foot;
    /**
     * Each entry pairs a name with an int value, one point each of the player's radar chart.
     */
    private List<PlayerAbilityBean> ability;
    /**
     * Advantages and disadvantages are plain lists of text, with no link between an entry here and
     * an ability above.
     */
    private List<String> advantage;
    private List<String> disadvantage;
    private List<ClubHonorBean> honor;
    private List<ClubTransferBean> transfer;
    /**
     * Regular-season and postseason rows share one element type and are kept in separate lists;
     * the class never merges them.
     */
    private List<BkPlayerInfoBean> regular;
    private List<BkPlayerInfoBean> postseason;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<String> getPositions() {
        return positions;
    }

    public void setPositions(List<String> positions) {
        this.positions = positions;
    }

    public int getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(int shirt_number) {
        this.shirt_number = shirt_number;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_logo() {
        return country_logo;
    }

    public void setCountry_logo(String country_logo) {
        this.country_logo = country_logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getContract_until() {
        return contract_until;
    }

    public void setContract_until(String contract_until) {
        this.contract_until = contract_until;
    }

    public String getDrafted() {
        return drafted;
    }

    public void setDrafted(String drafted) {
        this.drafted = drafted;
    }

    public int getPreferred_foot() {
        return preferred_foot;
    }

    public void setPreferred_foot(int preferred_foot) {
        this.preferred_foot = preferred_foot;
    }

    public List<PlayerAbilityBean> getAbility() {
        return ability;
    }

    public void setAbility(List<PlayerAbilityBean> ability) {
        this.ability = ability;
    }

    public List<String> getAdvantage() {
        return advantage;
    }

    public void setAdvantage(List<String> advantage) {
        this.advantage = advantage;
    }

    public List<String> getDisadvantage() {
        return disadvantage;
    }

    public void setDisadvantage(List<String> disadvantage) {
        this.disadvantage = disadvantage;
    }

    public List<ClubHonorBean> getHonor() {
        return honor;
    }

    public void setHonor(List<ClubHonorBean> honor) {
        this.honor = honor;
    }

    public List<ClubTransferBean> getTransfer() {
        return transfer;
    }

    public void setTransfer(List<ClubTransferBean> transfer) {
        this.transfer = transfer;
    }

    public List<BkPlayerInfoBean> getRegular() {
        return regular;
    }

    public void setRegular(List<BkPlayerInfoBean> regular) {
        this.regular = regular;
    }

    public List<BkPlayerInfoBean> getPostseason() {
        return postseason;
    }

    public void setPostseason(List<BkPlayerInfoBean> postseason) {
        this.postseason = postseason;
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
}
