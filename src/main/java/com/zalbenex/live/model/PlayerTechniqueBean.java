package com.zalbenex.live.model;

import java.util.List;

/**
 * A group of a player's technical statistics: a name and its values.
 */
public class PlayerTechniqueBean {

    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
