// Stand-in for CrystalRangeSeekbar's change listener: that library is not served by any registry
// this build can reach. See widgets.CrystalRangeSeekbar.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
