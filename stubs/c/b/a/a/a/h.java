// Stand-in for the billing library's purchase details; the stand-in store never makes one.
package c.b.a.a.a;

public class h {
}
