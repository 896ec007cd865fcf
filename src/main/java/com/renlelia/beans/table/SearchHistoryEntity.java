/*
 * Defines a database-mapped search-history record holding a text entry and a creation time, which
 * can also travel through an Android Parcel. Reads of both fields go through static accessors
 * gated by flag checks, and the string constants and display text are decoded from slices of one
 * shared short array fetched through encodedData. The parcel constructor must read values in the
 * same order that writeToParcel writes them.
 */
package com.renlelia.beans.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.downlaod.ParcelLongReader;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

@Table(name = "VIDEO_SEARCH_HISTORY")
public class SearchHistoryEntity implements Parcelable {
    // Encoded string data, decoded by offset, length and key
    private static final short[] ENCODED = {2292, 2296, 2297, 2275, 2290, 2297, 2275, 524, 541, 522, 526, 539, 522, 560,
            539, 518, 514, 522, 903, 920, 917, 916, 926, 910, 898, 916, 912, 899, 914, 921, 910, 921, 920, 898, 901,
            926, 899, 904, 2110, 2082, 2082, 2086, 2808, 2808, 2808, 1544, 1598, 1594, 1577, 1592, 1587, 1555, 1586,
            1576, 1583, 1588, 1577, 1570, 1566, 1589, 1583, 1586, 1583, 1570, 1568, 1592, 1588, 1589, 1583, 1598, 1589,
            1583, 1638, 1660};

    /**
     * The six decode calls in this class use adjacent slices: 0+7=7, 7+11=18, 18+20=38, 38+4=42,
     * 42+3=45 and 45+29=74, which together cover all 74 elements of ENCODED, so editing the array
     * shifts every later slice.
     */
    public static final String CONTENT = Lists.decode(encodedData(), 0, 7, 2231);
    public static final String CREATE_TIME = FlagCheck.decode(encodedData(), 7, 11, 623);
    public static final String TABLE_NAME = FlagCheck.decode(encodedData(), 18, 20, 977);

    @Column(name = "CONTENT")
    private String content;

    @Column(name = "create_time")
    private long createTime;

    public SearchHistoryEntity() {
    }

    public static String contentOf(Object o) {
        // The cast throws ClassCastException for any object that is not a SearchHistoryEntity;
        // when the flag is positive the stored text is never read and null is returned.
        return FlagCheck.getFlag() <= 0 ? ((SearchHistoryEntity) o).content : null;
    }

    public static short[] encodedData() {
        // Every decode call here takes this array, so a negative flag passes null to all of them.
        return ArrayCreatorDispatch.getFlag() >= 0 ? ENCODED : null;
    }

    public static long createTimeOf(Object o) {
        // Returns 0L rather than the stored time when the flag is positive.
        return Lists.getFlag() <= 0 ? ((SearchHistoryEntity) o).createTime : 0L;
    }

    public String getContent() {
        String content = contentOf(this);
        // When the Counter.test check against the slice at 38 passes and the text is over 15
        // characters, the text is shortened for display; for example, a 20-character entry becomes
        // its first 15 characters followed by the 3-element slice decoded at offset 42.
        if (Counter.test(content, ParcelLongReader.decode(encodedData(), 38, 4, 2134))
                && Lists.length(content) > 15) {
            StringBuilder builder = new StringBuilder();
            StringBuilderHelper.append(builder, DecodeUtils.substring(content, 0, 15));
            StringBuilderHelper.append(builder, Flags.decode(encodedData(), 42, 3, 2774));
            content = StringBuilderHelper.build(builder);
        }
        return content;
    }

    public long getCreateTime() {
        return createTimeOf(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Builds a 29-element decoded prefix, then the full stored content, not the shortened
        // getContent value, then a closing quote and brace.
        StringBuilderHelper.append(builder, NavConfigUtils.decode(encodedData(), 45, 29, 1627));
        StringBuilderHelper.append(builder, contentOf(this));
        CharAppender.append(builder, '\'');
        CharAppender.append(builder, '}');
        return StringBuilderHelper.build(builder);
    }

    /**
     * The interface methods hand off to static helpers, passing this creator; createEntity and
     * createArray hold the direct construction through the private constructor.
     */
    public static final Parcelable.Creator<SearchHistoryEntity> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return Counter.createFromParcel(this, source);
        }

        @Override
        public Object[] newArray(int size) {
            return ArrayCreatorDispatch.newArray(this, size);
        }

        public SearchHistoryEntity createEntity(Parcel source) {
            return new SearchHistoryEntity(source);
        }

        public SearchHistoryEntity[] createArray(int size) {
            return new SearchHistoryEntity[size];
        }
    };

    /**
     * Reads the string first and then the long, matching the order in writeToParcel.
     */
    private SearchHistoryEntity(Parcel in) {
        this.content = Lists.readString(in);
        this.createTime = ParcelLongReader.readLong(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the stored values, not the shortened display text, with the string first and then
        // the long.
        ParcelUtil.writeString(dest, contentOf(this));
        Labels.writeLong(dest, createTimeOf(this));
    }
}
