// Stand-in for the support library's big-text notification style.
package a0;

public class l_2 {
    public CharSequence b;
}
