/*
 * Maps a row of the special_collection table through xUtils annotations, with id, name, icon,
 * user_num and content columns, and extends BaseObservable for data binding. Its public name
 * constants are not literals: each is built once at class load by a decode helper that reads a
 * slice of ENCODED_STRINGS, and toString builds its field labels the same way. ENCODED_STRINGS
 * must be initialized before those constants, and Java's textual order of static initializers
 * ensures that here.
 */
package com.renlelia.beans.table;

import androidx.databinding.BaseObservable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.utils.Lists;

@Table(name = "special_collection")
public class SpecialCollectionEntry extends BaseObservable {

    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name;

    @Column(name = "icon")
    private String icon;

    @Column(name = "user_num")
    private int user_num;

    @Column(name = "content")
    private String content;

    // Encoded text table; each entry is read back by offset, length and key
    private static final short[] ENCODED_STRINGS = {2378, 2374, 2375, 2397, 2380, 2375, 2397, 1152, 1162, 1158, 1159, 762, 759,
            1120, 1135, 1123, 1131, 483, 480, 501, 499, 505, 497, 508, 463, 499, 511, 508, 508, 501, 499, 484, 505, 511,
            510, 1791, 1785, 1775, 1784, 1749, 1764, 1791, 1767, 2830, 2861, 2872, 2878, 2868, 2876, 2865, 2846, 2866,
            2865, 2865, 2872, 2878, 2857, 2868, 2866, 2867, 2840, 2867, 2857, 2863, 2852, 2854, 2868, 2873, 2912, 2276,
            2280, 2214, 2217, 2213, 2221, 2293, 2287, 470, 474, 403, 409, 405, 404, 455, 477, 1579, 1575, 1650, 1652,
            1634, 1653, 1624, 1641, 1650, 1642, 1594, 988, 976, 915, 927, 926, 900, 917, 926, 900, 973, 983};

    /**
     * Reads 18 entries starting at index 17, covering indices 17 to 34; together with the other
     * constants and the toString labels, the slices run back to back from index 0 to 106 with no
     * overlap.
     */
    public static final String TABLE_NAME = Lists.decode(ENCODED_STRINGS, 17, 18, 400);

    /**
     * Takes indices 11 and 12; each constant passes its own key along with its offset and length.
     */
    public static final String ID = TextCodec.decode(ENCODED_STRINGS, 11, 2, 659);

    public static final String NAME = Labels.decode(ENCODED_STRINGS, 13, 4, 1038);

    public static final String ICON = StringCodec.decode(ENCODED_STRINGS, 7, 4, 1257);

    /**
     * Reads indices 35 to 42; because the slices are contiguous, inserting or removing table
     * entries shifts the offset of every later slice.
     */
    public static final String USER_NUM = StringBuilderHelper.decode(ENCODED_STRINGS, 35, 8, 1674);

    /**
     * Takes the first 7 entries, indices 0 to 6, with key 2345.
     */
    public static final String CONTENT = CharAppender.decode(ENCODED_STRINGS, 0, 7, 2345);

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    @Override
    public String toString() {
        // Builds a brace-style description of the row in which each field follows a decoded label
        // read from indices 43 to 106; name, icon and content are each followed by a single quote,
        // and a closing brace ends the text.
        StringBuilder builder = new StringBuilder();
        StringBuilderHelper.append(builder, Labels.decode(ENCODED_STRINGS, 43, 26, 2909));
        // The numeric fields id and user_num go through ArrayCreatorDispatch rather than the
        // string helper, so they are appended as ints.
        ArrayCreatorDispatch.append(builder, id);
        StringBuilderHelper.append(builder, StringBuilderHelper.decode(ENCODED_STRINGS, 69, 8, 2248));
        StringBuilderHelper.append(builder, name);
        CharAppender.append(builder, '\'');
        StringBuilderHelper.append(builder, TextCodec.decode(ENCODED_STRINGS, 77, 8, 506));
        StringBuilderHelper.append(builder, icon);
        CharAppender.append(builder, '\'');
        StringBuilderHelper.append(builder, NavConfigUtils.decode(ENCODED_STRINGS, 85, 11, 1543));
        ArrayCreatorDispatch.append(builder, user_num);
        StringBuilderHelper.append(builder, DecodeUtils.decode(ENCODED_STRINGS, 96, 11, 1008));
        StringBuilderHelper.append(builder, content);
        CharAppender.append(builder, '\'');
        CharAppender.append(builder, '}');
        return StringBuilderHelper.asString(builder);
    }
}
