/*
 * Maps rows of the xUtils table video_stay to objects holding an int id, a String name and a long
 * duration. Getters delegate to static accessors that consult a runFlag() value and return either
 * the field or a default of 0 or null. Setters assign directly. Column-name constants and the
 * toString text come from decodeSlice calls over consecutive ranges of one short array.
 */
package com.renlelia.beans.table;

import androidx.databinding.BaseObservable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.downlaod.ParcelLongReader;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.utils.Lists;

@Table(name = "video_stay")
public class VideoStayTimeEntry extends BaseObservable {

    // Encoded string data, sliced and decoded by the helper codecs
    private static final short[] encodedText = {2511, 2526, 2521, 2506, 2527, 2498, 2500, 2501, 884, 889, 2368, 2383, 2371,
            2379, 469, 458, 455, 454, 460, 508, 464, 471, 450, 474, 3221, 3242, 3239, 3238, 3244, 3216, 3255, 3234,
            3258, 3223, 3242, 3246, 3238, 3206, 3245, 3255, 3249, 3258, 3256, 3242, 3239, 3326, 351, 339, 285, 274, 286,
            278, 334, 340, 744, 740, 672, 689, 694, 677, 688, 685, 683, 682, 761};

    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name;


    @Column(name = "duration")
    private long duration;

   /**
    * Returns the duration only when Lists.runFlag() is negative, the opposite sign test from the
    * other accessors; otherwise it returns 0.
    */
   public static long  durationOf(Object o){
       return Lists.runFlag() <0?((VideoStayTimeEntry)o).duration:0;
       
    }

    /**
     * Returns null when Counter.runFlag() is negative, and that null is then passed to each
     * decoder.
     */
    public static short[] getEncodedText() {
        return Counter.runFlag() < 0 ? null : encodedText;
    }

    /**
     * Returns the name field when StringBuilderHelper.runFlag() is positive, else null. The cast
     * throws ClassCastException for other types.
     */
    public static String idOf(Object o){
        return StringBuilderHelper.runFlag() > 0 ? ((VideoStayTimeEntry)o).name : null;
    }

    public long getDuration() {
        return durationOf(this);
    }

    /**
     * Returns the id field, or 0 when NavConfigUtils.runFlag() is negative.
     */
    public static int nameOf(Object o){
       return NavConfigUtils.runFlag() < 0 ? 0: ((VideoStayTimeEntry)o).id;
    }
    public int getId() {
      return nameOf(this);
    }

    public String getName() {
       return idOf(this);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
     this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each constant picks its slice by offset and length plus a per-slice key. Changing the array
     * means updating these offsets and the ones in toString.
     */
    public static final String DURATION = Flags.decodeSlice(getEncodedText(), 0, 8, 2475);

    public static final String ID = ModeCheck.decodeSlice(getEncodedText(), 8, 2, 797);

    public static final String NAME = ParcelLongReader.decodeSlice(getEncodedText(), 10, 4, 2350);

    public static final String TABLE_NAME = Flags.decodeSlice(getEncodedText(), 14, 10, 419);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The output is a decoded prefix, the id, a separator, the name, a closing quote, another
        // decoded label, then the duration and a final brace.
        StringBuilderHelper.append(sb, Labels.decodeSlice(getEncodedText(), 24, 22, 3267));

        ArrayCreatorDispatch.appendInt(sb, nameOf(this));

        StringBuilderHelper.append(sb, ArrayCreatorDispatch.decodeSlice(getEncodedText(), 46, 8, 371));


        StringBuilderHelper.append(sb, idOf(this));

        CharAppender.appendChar(sb, '\'');


        StringBuilderHelper.append(sb, TextCodec.decodeSlice(getEncodedText(), 54, 11, 708));

        // Writes the same value getDuration() returns, so 0 appears whenever the Lists.runFlag()
        // test fails.
        TextCodec.appendLong(sb,durationOf(this));

        CharAppender.appendChar(sb, '}');
        return StringBuilderHelper.finish(sb);
    }
}
