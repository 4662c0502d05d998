// Stand-in for AndroidPicker WheelPicker: reports the option an OptionWheelLayout shows after each change.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
