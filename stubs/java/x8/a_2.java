// Stand-in for XUpdate (R8 name x8.a_2): a global switch the app sets.
package x8;

public class a_2 {
    public static boolean a;
}
