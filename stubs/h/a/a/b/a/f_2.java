// Stand-in for DanmakuFlameMaster (not served): DanmakuTimer.
package h.a.a.b.a;

public class f_2 {
}
