// Stand-in for the customised yjPlay player (not served): the gesture listener for brightness.
package g.a.a.b;

public interface g_2 {
    void d(int maxProgress, int progress);
}
