/*
 * Maps a single-column VIDEO_AD_LOOK table through xUtils annotations with one content string, and
 * extends BaseObservable for data binding. TABLE_NAME, CONTENT and the toString label are decoded
 * at class load from slices of ENCODED_STRINGS, at indices 7 to 19, 0 to 6 and 20 to 46, back to
 * back.
 */
package com.renlelia.beans.table;

import androidx.databinding.BaseObservable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.utils.Lists;

@Table(name = "VIDEO_AD_LOOK")
public class VideoAdLookEntity extends BaseObservable {

    @Column(name = "CONTENT")
    private String content;

    // Encoded text table; each entry is read back by offset, length and key
    private static final short[] ENCODED_STRINGS = {1181, 1169, 1168, 1162, 1179, 1168, 1162, 2849, 2878, 2867, 2866, 2872, 2856,
            2870, 2867, 2856, 2875, 2872, 2872, 2876, 906, 949, 952, 953, 947, 925, 952, 912, 947, 947, 951, 921, 946,
            936, 949, 936, 933, 935, 959, 947, 946, 936, 953, 946, 936, 993, 1019};

    public static final String TABLE_NAME = Lists.decode(ENCODED_STRINGS, 7, 13, 2935);

    public static final String CONTENT = CharAppender.decode(ENCODED_STRINGS, 0, 7, 1246);

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // One 27-entry label, indices 20 to 46, comes before the content value; a single quote and
        // a closing brace follow it, so the output describes this one field.
        StringBuilderHelper.append(builder, ParcelUtil.decode(ENCODED_STRINGS, 20, 27, 988));
        StringBuilderHelper.append(builder, content);
        CharAppender.append(builder, '\'');
        CharAppender.append(builder, '}');
        return StringBuilderHelper.asString(builder);
    }
}
