/*
 * Holds one statistics row from a league breakdown: a name, round and row numbers, six numbered
 * slots, a count, five rate values and four text slots. Getters and setters store and return every
 * value unchanged, and nothing derives the rates or text forms from the counts.
 */
package com.zalbenex.live.model;

public class LeagueDataBean {


    /**
     * name : 比分分布
     * num : 3
     * one : 17
     * two : 20
     * three : 21
     * four : 12
     * five : 5
     * six : 6
     * count : 9
     * one_rate : 25.40
     * two_rate : 29.85
     * three_rate : 31.34
     * four_rate : 17.91
     * five_rate : 7.46
     */

    private String name;
    /**
     * round_num does not appear in the sample record, so it reads 0 when the data omits it.
     */
    private int round_num;
    private int num;
    private int one;
    /**
     * two and five are double while one, three, four and six are int, so only setTwo and setFive
     * accept fractions. The sample's whole numbers fit either type.
     */
    private double two;
    private int three;
    private int four;
    private double five;
    private int six;
    /**
     * count is stored on its own and is not the sum of the slots; in the sample it is 9 beside
     * slot values of 17, 20 and 21.
     */
    private int count;
    /**
     * Rates exist for slots one to five only, and six has none. A sample rate such as 25.40 is
     * held by a double as 25.4, with no fixed decimal places kept.
     */
    private double one_rate;
    private double two_rate;
    private double three_rate;
    private double four_rate;
    private double five_rate;


    /**
     * String forms exist only for slots one to four and are separate from the numeric fields, so
     * setting three does not change three_str.
     */
    private String one_str;
    private String two_str;
    private String three_str;
    private String four_str;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    /**
     * Returns a double, so a caller printing it as a count gets a trailing fraction, for example
     * 20.0 for the sample's 20.
     */
    public double getTwo() {
        return two;
    }

    public void setTwo(double two) {
        this.two = two;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public double getFive() {
        return five;
    }

    public void setFive(double five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getOne_rate() {
        return one_rate;
    }

    public void setOne_rate(double one_rate) {
        this.one_rate = one_rate;
    }

    public double getTwo_rate() {
        return two_rate;
    }

    public void setTwo_rate(double two_rate) {
        this.two_rate = two_rate;
    }

    public double getThree_rate() {
        return three_rate;
    }

    public void setThree_rate(double three_rate) {
        this.three_rate = three_rate;
    }

    public double getFour_rate() {
        return four_rate;
    }

    public void setFour_rate(double four_rate) {
        this.four_rate = four_rate;
    }

    public double getFive_rate() {
        return five_rate;
    }

    public void setFive_rate(double five_rate) {
        this.five_rate = five_rate;
    }

    public String getOne_str() {
        return one_str;
    }

    public void setOne_str(String one_str) {
        this.one_str = one_str;
    }

    public String getTwo_str() {
        return two_str;
    }

    public void setTwo_str(String two_str) {
        this.two_str = two_str;
    }

    public String getThree_str() {
        return three_str;
    }

    public void setThree_str(String three_str) {
        this.three_str = three_str;
    }

    public String getFour_str() {
        return four_str;
    }

    /**
     * Stores text only; four keeps its own value.
     */
    public void setFour_str(String four_str) {
        this.four_str = four_str;
    }
}
