// Stand-in for an unidentified library (R8 name d6.b): the default config object MileageApp hands to b6.d_2.
package d6;

public class b_2 {
}
