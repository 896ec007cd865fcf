// Stand-in for the customised yjPlay player (not served): the gesture listener for fast-forward.
package g.a.a.b;

public interface h_2 {
    void a(int duration);
}
