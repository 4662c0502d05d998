// Stand-in for AndroidPicker WheelPicker: reports the date a DateWheelLayout shows after each change.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
