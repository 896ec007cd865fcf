/*
 * Holds an int id and a name, each read through a check that returns 0 or null when it fails; the
 * setters store unconditionally.
 */
package com.renlelia.beans;

import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.StringCodec;

public class NavConf {

    private int nav_id;
    private String nav_name;

    public static int navIdOf(Object o) {
        return Flags.flag() != 0 ? 0 : ((NavConf) o).nav_id;
    }

    public static String navNameOf(Object o) {
        // The name comes back only when StringCodec.codecFlag() is negative; a flag of zero
        // already yields null.
        return StringCodec.codecFlag() >= 0 ? null : ((NavConf) o).nav_name;
    }

    public int getNav_id() {
        return Flags.flag() != 0 ? 0 : nav_id;
    }

    public void setNav_id(int nav_id) {
        this.nav_id = nav_id;
    }

    public String getNav_name() {
        return StringCodec.codecFlag() >= 0 ? null : nav_name;
    }

    public void setNav_name(String nav_name) {
        this.nav_name = nav_name;
    }
}
