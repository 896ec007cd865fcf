/*
 * Maps rows of the xUtils table video_share to objects with an int id column and a String name
 * column. Reads go through static accessors that first check a runFlag() value and fall back to
 * null or 0. Setters write the fields directly. Column-name constants and the toString text are
 * decoded at class load from slices of one shared short array.
 */
package com.renlelia.beans.table;

import androidx.databinding.BaseObservable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.website.FlagCheck;

@Table(name = "video_share")
public class VideoShareEntry extends BaseObservable {

    // Encoded string data, sliced and decoded by the helper codecs
    private static final short[] encodedText = {1510, 1515, 404, 411, 407, 415, 1618, 1613, 1600, 1601, 1611, 1659, 1623,
            1612, 1605, 1622, 1601, 2613, 2570, 2567, 2566, 2572, 2608, 2571, 2562, 2577, 2566, 2598, 2573, 2583, 2577,
            2586, 2584, 2570, 2567, 2654, 346, 342, 280, 279, 283, 275, 331, 337};

    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name;
   /**
    * Returns the name field, not an id. It yields null when NavConfigUtils.runFlag() is negative,
    * and the cast throws ClassCastException for an object of another type.
    */
   public static String idOf(Object o){
       if (NavConfigUtils.runFlag() < 0) return null;
       return ((VideoShareEntry)o).name;
       
    }

    /**
     * Every decodeSlice call in this class reads its data through here, so when
     * StringBuilderHelper.runFlag() is zero or below, the decoders receive null as their array.
     */
    public static short[] getEncodedText() {
        if (StringBuilderHelper.runFlag() <= 0) return null;
        return encodedText;
    }
    /**
     * Returns the id field despite its name, or 0 when Flags.runFlag() is negative.
     */
    public static int  nameOf(Object o){
        if (Flags.runFlag() < 0) return 0;
       return ((VideoShareEntry)o).id;
    }
    public int getId() {
       return nameOf(this);
    }

    public String getName() {
       return idOf(this);
    }

    /**
     * Plain assignment; no property-change notification is sent to bound views.
     */
    public void setId(int id) {


        this.id = id;


    }

    public void setName(String name) {
        this.name = name;
    }

    public static final String ID = ModeCheck.decodeSlice(getEncodedText(), 0, 2, 1423);

    public static final String NAME = StringCodec.decodeSlice(getEncodedText(), 2, 4, 506);

    public static final String TABLE_NAME = ArrayCreatorDispatch.decodeSlice(getEncodedText(), 6, 11, 1572);

    @Override
    public String toString() {
        // The output is a decoded prefix, the id, a decoded separator, the name, then a closing
        // quote and a closing brace.
        StringBuilder sb = new StringBuilder();

        StringBuilderHelper.append(sb, TextCodec.decodeSlice(getEncodedText(), 17, 19, 2659));

        ArrayCreatorDispatch.appendInt(sb, nameOf(this));

        StringBuilderHelper.append(sb, FlagCheck.decodeSlice(getEncodedText(), 36, 8, 374));


      StringBuilderHelper.append(sb,idOf(this));

        CharAppender.appendChar(sb, '\'');
        CharAppender.appendChar(sb, '}');
        return StringBuilderHelper.finish(sb);
    }
}
