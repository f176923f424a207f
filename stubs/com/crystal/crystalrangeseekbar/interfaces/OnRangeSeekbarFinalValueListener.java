// Stand-in for CrystalRangeSeekbar's final-value listener: that library is not served by any
// registry this build can reach. See widgets.CrystalRangeSeekbar.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
