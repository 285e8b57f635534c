/*
 * Declares the native entry points used by the wrapper classes and loads the javaupm_nmea_gps
 * library when the class is first initialized. Each instance method takes the object's native
 * address followed by its Java wrapper, which keeps the wrapper reachable for the length of the
 * call. Constructors and struct getters return a native address as a long, which the caller wraps
 * and for which it decides ownership. Names join the native type and member, with _get and _set
 * for fields, and __SWIG_n suffixes separate overloads used by different Java constructors.
 */
package torlerio;

public class javaupm_nmea_gpsJNI {
  /**
   * Backs javaupm_nmea_gps.getVersion.
   */
  public final static native String getVersion();
  /**
   * The satellite vector functions start here. The ones returning long, such as the constructors,
   * doRemove, doGet and doSet, hand back native addresses rather than Java objects.
   */
  public final static native long new_satellitevec__SWIG_0();
  public final static native long new_satellitevec__SWIG_1(long jarg1, satellitevec jarg1_);
  public final static native long satellitevec_capacity(long jarg1, satellitevec jarg1_);
  public final static native void satellitevec_reserve(long jarg1, satellitevec jarg1_, long jarg2);
  public final static native boolean satellitevec_isEmpty(long jarg1, satellitevec jarg1_);
  public final static native void satellitevec_clear(long jarg1, satellitevec jarg1_);
  public final static native long new_satellitevec__SWIG_2(int jarg1);
  /**
   * Takes an int plus a satellite's address and wrapper, so an element value is supplied by
   * address.
   */
  public final static native long new_satellitevec__SWIG_3(int jarg1, long jarg2, satellite jarg2_);
  /**
   * Size crosses as an int, matching the int indexes used by doAdd, doRemove, doGet, doSet and
   * doRemoveRange.
   */
  public final static native int satellitevec_doSize(long jarg1, satellitevec jarg1_);
  public final static native void satellitevec_doAdd__SWIG_0(long jarg1, satellitevec jarg1_, long jarg2, satellite jarg2_);
  public final static native void satellitevec_doAdd__SWIG_1(long jarg1, satellitevec jarg1_, int jarg2, long jarg3, satellite jarg3_);
  public final static native long satellitevec_doRemove(long jarg1, satellitevec jarg1_, int jarg2);
  public final static native long satellitevec_doGet(long jarg1, satellitevec jarg1_, int jarg2);
  public final static native long satellitevec_doSet(long jarg1, satellitevec jarg1_, int jarg2, long jarg3, satellite jarg3_);
  public final static native void satellitevec_doRemoveRange(long jarg1, satellitevec jarg1_, int jarg2, int jarg3);
  /**
   * The delete_ functions take only the address, since they run from delete after ownership has
   * been cleared.
   */
  public final static native void delete_satellitevec(long jarg1);
  /**
   * coord_DD field accessors: latitude and longitude travel as double in both directions.
   */
  public final static native void coord_DD_latitude_set(long jarg1, coord_DD jarg1_, double jarg2);
  public final static native double coord_DD_latitude_get(long jarg1, coord_DD jarg1_);
  public final static native void coord_DD_longitude_set(long jarg1, coord_DD jarg1_, double jarg2);
  public final static native double coord_DD_longitude_get(long jarg1, coord_DD jarg1_);
  public final static native String coord_DD___str__(long jarg1, coord_DD jarg1_);
  /**
   * Creation and release pair for coord_DD. Only owning wrappers call the release.
   */
  public final static native long new_coord_DD();
  public final static native void delete_coord_DD(long jarg1);
  /**
   * Satellite fields: prn as a String, and elevation, azimuth and snr as int.
   */
  public final static native void satellite_prn_set(long jarg1, satellite jarg1_, String jarg2);
  public final static native String satellite_prn_get(long jarg1, satellite jarg1_);
  public final static native void satellite_elevation_deg_set(long jarg1, satellite jarg1_, int jarg2);
  public final static native int satellite_elevation_deg_get(long jarg1, satellite jarg1_);
  public final static native void satellite_azimuth_deg_set(long jarg1, satellite jarg1_, int jarg2);
  public final static native int satellite_azimuth_deg_get(long jarg1, satellite jarg1_);
  public final static native void satellite_snr_set(long jarg1, satellite jarg1_, int jarg2);
  public final static native int satellite_snr_get(long jarg1, satellite jarg1_);
  public final static native long new_satellite__SWIG_0();
  public final static native long new_satellite__SWIG_1(String jarg1, int jarg2, int jarg3, int jarg4);
  public final static native String satellite___str__(long jarg1, satellite jarg1_);
  public final static native void delete_satellite(long jarg1);
  /**
   * nmeatxt fields: an int severity and a String message.
   */
  public final static native void nmeatxt_severity_set(long jarg1, nmeatxt jarg1_, int jarg2);
  public final static native int nmeatxt_severity_get(long jarg1, nmeatxt jarg1_);
  public final static native void nmeatxt_message_set(long jarg1, nmeatxt jarg1_, String jarg2);
  public final static native String nmeatxt_message_get(long jarg1, nmeatxt jarg1_);
  public final static native long new_nmeatxt__SWIG_0();
  public final static native long new_nmeatxt__SWIG_1(int jarg1, String jarg2);
  public final static native String nmeatxt___str__(long jarg1, nmeatxt jarg1_);
  public final static native void delete_nmeatxt(long jarg1);
  /**
   * Supplies the int code for gps_fix_quality.no_fix. gps_fix_quality's static initializer calls
   * it, which also triggers loading of the library.
   */
  public final static native int gps_fix_quality_no_fix_get();
  /**
   * The setter passes the coord_DD address and wrapper. The getter returns an address that gps_fix
   * wraps without ownership.
   */
  public final static native void gps_fix_coordinates_set(long jarg1, gps_fix jarg1_, long jarg2, coord_DD jarg2_);
  public final static native long gps_fix_coordinates_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_time_utc_set(long jarg1, gps_fix jarg1_, String jarg2);
  public final static native String gps_fix_time_utc_get(long jarg1, gps_fix jarg1_);
  /**
   * Quality crosses as the int code of a gps_fix_quality constant.
   */
  public final static native void gps_fix_quality_set(long jarg1, gps_fix jarg1_, int jarg2);
  public final static native int gps_fix_quality_get(long jarg1, gps_fix jarg1_);
  /**
   * The satellite count is a short, while hdop, altitude, geoid height and age are floats.
   */
  public final static native void gps_fix_satellites_set(long jarg1, gps_fix jarg1_, short jarg2);
  public final static native short gps_fix_satellites_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_hdop_set(long jarg1, gps_fix jarg1_, float jarg2);
  public final static native float gps_fix_hdop_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_altitude_meters_set(long jarg1, gps_fix jarg1_, float jarg2);
  public final static native float gps_fix_altitude_meters_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_geoid_height_meters_set(long jarg1, gps_fix jarg1_, float jarg2);
  public final static native float gps_fix_geoid_height_meters_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_age_seconds_set(long jarg1, gps_fix jarg1_, float jarg2);
  public final static native float gps_fix_age_seconds_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_station_id_set(long jarg1, gps_fix jarg1_, String jarg2);
  public final static native String gps_fix_station_id_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_valid_set(long jarg1, gps_fix jarg1_, boolean jarg2);
  public final static native boolean gps_fix_valid_get(long jarg1, gps_fix jarg1_);
  public final static native void gps_fix_chksum_match_set(long jarg1, gps_fix jarg1_, boolean jarg2);
  public final static native boolean gps_fix_chksum_match_get(long jarg1, gps_fix jarg1_);
  public final static native String gps_fix___str__(long jarg1, gps_fix jarg1_);
  public final static native long new_gps_fix();
  public final static native void delete_gps_fix(long jarg1);
  /**
   * Three NMEAGPS constructors: a buffer address, a size and an int baud rate; a device String and
   * a baud rate; or a remote UART address and a short file descriptor.
   */
  public final static native long new_NMEAGPS__SWIG_0(long jarg1, long jarg2, int jarg3);
  public final static native long new_NMEAGPS__SWIG_1(String jarg1, long jarg2);
  public final static native long new_NMEAGPS__SWIG_2(long jarg1, short jarg2);
  public final static native void delete_NMEAGPS(long jarg1);
  /**
   * readStr takes a maximum length and returns a String. writeStr returns an int result.
   */
  public final static native String NMEAGPS_readStr(long jarg1, NMEAGPS jarg1_, long jarg2);
  public final static native int NMEAGPS_writeStr(long jarg1, NMEAGPS jarg1_, String jarg2);
  public final static native void NMEAGPS_enable(long jarg1, NMEAGPS jarg1_, boolean jarg2);
  public final static native void NMEAGPS_setBaudrate(long jarg1, NMEAGPS jarg1_, long jarg2);
  /**
   * Takes a millisecond count and returns a boolean.
   */
  public final static native boolean NMEAGPS_dataAvailable(long jarg1, NMEAGPS jarg1_, long jarg2);
  public final static native long NMEAGPS_getMaxQueueDepth(long jarg1, NMEAGPS jarg1_);
  /**
   * Returns a long, which NMEAGPS.setMaxQueueDepth passes back to its caller.
   */
  public final static native long NMEAGPS_setMaxQueueDepth(long jarg1, NMEAGPS jarg1_, long jarg2);
  public final static native void NMEAGPS_parseStart(long jarg1, NMEAGPS jarg1_);
  public final static native void NMEAGPS_parseStop(long jarg1, NMEAGPS jarg1_);
  public final static native boolean NMEAGPS_isRunning(long jarg1, NMEAGPS jarg1_);
  /**
   * Returns the address of a gps_fix that NMEAGPS wraps with ownership. getTxtMessage below does
   * the same for nmeatxt.
   */
  public final static native long NMEAGPS_getFix(long jarg1, NMEAGPS jarg1_);
  public final static native String NMEAGPS_getRawSentence(long jarg1, NMEAGPS jarg1_);
  public final static native long NMEAGPS_getTxtMessage(long jarg1, NMEAGPS jarg1_);
  public final static native long NMEAGPS_fixQueueSize(long jarg1, NMEAGPS jarg1_);
  public final static native long NMEAGPS_rawSentenceQueueSize(long jarg1, NMEAGPS jarg1_);
  public final static native long NMEAGPS_txtMessageQueueSize(long jarg1, NMEAGPS jarg1_);
  public final static native void NMEAGPS_parseNMEASentence(long jarg1, NMEAGPS jarg1_, String jarg2);
  /**
   * Returns a satellite vector address that NMEAGPS wraps with ownership.
   */
  public final static native long NMEAGPS_satellites(long jarg1, NMEAGPS jarg1_);
  public final static native double NMEAGPS_sentencesPerSecond(long jarg1, NMEAGPS jarg1_);
  public final static native double NMEAGPS_bytesPerSecond(long jarg1, NMEAGPS jarg1_);
  public final static native String NMEAGPS___str__(long jarg1, NMEAGPS jarg1_);

  static {
    // Runs once, when the class is first initialized, which happens on the first call into any
    // native method here.
    try {
        System.loadLibrary("javaupm_nmea_gps");
    } catch (UnsatisfiedLinkError e) {
      System.err.println("Native code library (javaupm_nmea_gps) failed to load. \n" + e);
      // If the library is missing or cannot be loaded, the error is printed to standard error and
      // the whole JVM exits with status 1, rather than the error being thrown to the caller.
      System.exit(1);
    }
  }
}
