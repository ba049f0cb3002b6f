package com.zalbenex.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the exchange mall; passed to the order screen in an Intent.
 */
public class GoodsBean implements Serializable {

    private int id;
    private int type;
    private String title;
    private String img;
    private String money;  // price in coins, a number as text
    private String instructions;
    private List<String> platform;  // platforms the goods can be delivered to

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<String> getPlatform() {
        return platform;
    }

    public void setPlatform(List<String> platform) {
        this.platform = platform;
    }
}
