/*
 * Builds a fixed set of quality constants, each pairing a name with an int code. no_fix takes its
 * code from the native library, and each later constant takes the previous code plus one through
 * swigNext. swigToEnum maps a code read from native fix data back to its constant.
 */
package torlerio;

public final class gps_fix_quality {
  public final static gps_fix_quality no_fix = new gps_fix_quality("no_fix", javaupm_nmea_gpsJNI.gps_fix_quality_no_fix_get());
  public final static gps_fix_quality fix_sp = new gps_fix_quality("fix_sp");
  public final static gps_fix_quality fix_dp = new gps_fix_quality("fix_dp");
  public final static gps_fix_quality fix_pps = new gps_fix_quality("fix_pps");
  public final static gps_fix_quality fix_rtk = new gps_fix_quality("fix_rtk");
  public final static gps_fix_quality fix_frtk = new gps_fix_quality("fix_frtk");
  public final static gps_fix_quality fix_dr = new gps_fix_quality("fix_dr");
  public final static gps_fix_quality fix_manual = new gps_fix_quality("fix_manual");
  public final static gps_fix_quality fix_simulation = new gps_fix_quality("fix_simulation");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then scans the array. For example, if no_fix were 5,
   * code 6 would index fix_dr, whose code is 11, so the scan would return fix_sp. Unknown codes
   * throw IllegalArgumentException.
   */
  public static gps_fix_quality swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + gps_fix_quality.class + " with value " + swigValue);
  }

  private gps_fix_quality(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private gps_fix_quality(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter so that the next name-only constructor continues from this code.
    swigNext = swigValue+1;
  }

  private gps_fix_quality(String swigName, gps_fix_quality swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static gps_fix_quality[] swigValues = { no_fix, fix_sp, fix_dp, fix_pps, fix_rtk, fix_frtk, fix_dr, fix_manual, fix_simulation };
  /**
   * The = 0 initializer runs after all the constants above are built, so it does not change their
   * codes.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
