/*
 * Groups a list of BlockBean under a template id and name, a background, a right_name label and a
 * weight. Each getter calls a static gated accessor that casts to BookCityResult and returns the
 * field only when its helper comparison holds, else null or 0. Setters assign directly without
 * checks, and no constructor sets defaults, so unset fields stay null or 0.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.toolbar.Labels;

import java.util.List;

public class BookCityResult {
    private String background;
    private List<BlockBean> block_list;

    private String right_name;
    private int tpl_id;
    private String tpl_name;

    public static String backgroundOf(Object obj) {
        return ArrayCreatorDispatch.dispatchCode() >= 0 ? ((BookCityResult) obj).background : null;
    }

    /**
     * Reads weight, which is declared at the end of the class; field order has no effect here.
     */
    public static int weightOf(Object obj) {
        return DecodeUtils.decodeFlag() < 0 ? ((BookCityResult) obj).weight : 0;
    }

    /**
     * tplIdOf, tplNameOf and weightOf all need decodeFlag() < 0, while blockListOf also accepts 0.
     * With a flag of 0, the list is returned but the id and weight read 0 and the name reads null.
     */
    public static int tplIdOf(Object obj) {
        return DecodeUtils.decodeFlag() < 0 ? ((BookCityResult) obj).tpl_id : 0;
    }

    public static String rightNameOf(Object obj) {
        return Labels.labelCode() >= 0 ? ((BookCityResult) obj).right_name : null;
    }

    public static String tplNameOf(Object obj) {
        return DecodeUtils.decodeFlag() < 0 ? ((BookCityResult) obj).tpl_name : null;
    }

    public static List blockListOf(Object obj) {
        return DecodeUtils.decodeFlag() <= 0 ? ((BookCityResult) obj).block_list : null;
    }

    public String getBackground() {
        return backgroundOf(this);
    }

    public List<BlockBean> getBlock_list() {
        return blockListOf(this);
    }

    public String getRight_name() {
        return rightNameOf(this);
    }

    public int getTpl_id() {
        return tplIdOf(this);
    }

    public String getTpl_name() {
        return tplNameOf(this);
    }

    public int getWeight() {
        return weightOf(this);
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBlock_list(List<BlockBean> block_list) {
        this.block_list = block_list;
    }

    public void setRight_name(String right_name) {
        this.right_name = right_name;
    }

    public void setTpl_id(int tpl_id) {
        this.tpl_id = tpl_id;
    }

    public void setTpl_name(String tpl_name) {
        this.tpl_name = tpl_name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    private int weight;
}
