/*
 * Holds one table row as a name, a total and seven fixed int slots, one through seven, each with a
 * getter and setter and no logic.
 */
package com.zalbenex.live.model;

/**
 * One row of a distribution table (goals per time slot and the like): a name, a count and up to
 * seven slot values.
 */
public class ClubDataDistributionBean {

    private String name;
    /**
     * Stored apart from the slots and not their sum unless set that way; slots 2, 3, 0, 1, 4, 1
     * and 1 add to 12.
     */
    private int num;
    /**
     * The slots are separate fields, not an array, so a row with fewer than seven values leaves
     * the rest at 0, which cannot be told apart from a real zero.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int six;
    private int seven;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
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

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    public int getSix() {
        return six;
    }

    public void setSix(int six) {
        this.six = six;
    }

    public int getSeven() {
        return seven;
    }

    public void setSeven(int seven) {
        this.seven = seven;
    }
}
