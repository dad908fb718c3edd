// Stand-in for the support library's simple map, handed on to java.util.
package o;

import java.util.HashMap;

public class k_2 extends HashMap<String, String> {}
