// Stand-in for DanmakuFlameMaster (not served): BaseDanmaku, one barrage with its text, colours, size and
// time.
package h.a.a.b.a;

public class d_2 {
    public int type;
    /** text */
    public CharSequence c;
    /** padding */
    public int m;
    /** priority */
    public int n;
    /** text colour */
    public int i;
    /** text size */
    public float k;
    /** border colour */
    public int f;
    private long time;

    public d_2(int type) {
        this.type = type;
    }

    /** Sets the time in ms. */
    public void A(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
