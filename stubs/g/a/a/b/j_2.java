// Stand-in for the customised yjPlay player (not served): the gesture listener for volume.
package g.a.a.b;

public interface j_2 {
    void c(int maxProgress, int progress);
}
