// Stand-in for the support library's array map, handed on to java.util.
package o;

public class b_2 extends k_2 {}
