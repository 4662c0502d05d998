// Stand-in for MPAndroidChart: a highlighted value (the pie stand-in keeps none).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
