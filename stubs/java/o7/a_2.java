// Stand-in for XUpdate (R8 name o7.a_2): the update HTTP service; the app only creates it and logs its class, and nothing is fetched.
package o7;

public class a_2 {
}
