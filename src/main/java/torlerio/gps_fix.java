/*
 * Wraps one native fix record and exposes each field through a get/set pair that forwards the
 * record's address to javaupm_nmea_gpsJNI. Coordinates are a nested coord_DD that is handed back
 * as a non-owning view. Quality crosses the boundary as an int that is converted through
 * gps_fix_quality. Objects come from the public constructor or from NMEAGPS.getFix, both owning,
 * so delete or finalize frees them.
 */
package torlerio;

public class gps_fix {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected gps_fix(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(gps_fix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_gps_fix(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes both the address and the coord_DD object. A null value sends address 0.
   */
  public void setCoordinates(coord_DD value) {
    javaupm_nmea_gpsJNI.gps_fix_coordinates_set(swigCPtr, this, coord_DD.getCPtr(value), value);
  }

  /**
   * Address 0 yields null. Otherwise the wrapper is built with ownership false, so deleting it
   * never frees the native memory at that address.
   */
  public coord_DD getCoordinates() {
    long cPtr = javaupm_nmea_gpsJNI.gps_fix_coordinates_get(swigCPtr, this);
    return (cPtr == 0) ? null : new coord_DD(cPtr, false);
  }

  public void setTime_utc(String value) {
    javaupm_nmea_gpsJNI.gps_fix_time_utc_set(swigCPtr, this, value);
  }

  public String getTime_utc() {
    return javaupm_nmea_gpsJNI.gps_fix_time_utc_get(swigCPtr, this);
  }

  public void setQuality(gps_fix_quality value) {
    // value must not be null, because its int code is read before the native call.
    javaupm_nmea_gpsJNI.gps_fix_quality_set(swigCPtr, this, value.swigValue());
  }

  public gps_fix_quality getQuality() {
    // An int with no matching constant makes swigToEnum throw IllegalArgumentException.
    return gps_fix_quality.swigToEnum(javaupm_nmea_gpsJNI.gps_fix_quality_get(swigCPtr, this));
  }

  /**
   * The satellite count is carried as a short across the native boundary.
   */
  public void setSatellites(short value) {
    javaupm_nmea_gpsJNI.gps_fix_satellites_set(swigCPtr, this, value);
  }

  public short getSatellites() {
    return javaupm_nmea_gpsJNI.gps_fix_satellites_get(swigCPtr, this);
  }

  public void setHdop(float value) {
    javaupm_nmea_gpsJNI.gps_fix_hdop_set(swigCPtr, this, value);
  }

  public float getHdop() {
    return javaupm_nmea_gpsJNI.gps_fix_hdop_get(swigCPtr, this);
  }

  public void setAltitude_meters(float value) {
    javaupm_nmea_gpsJNI.gps_fix_altitude_meters_set(swigCPtr, this, value);
  }

  public float getAltitude_meters() {
    return javaupm_nmea_gpsJNI.gps_fix_altitude_meters_get(swigCPtr, this);
  }

  public void setGeoid_height_meters(float value) {
    javaupm_nmea_gpsJNI.gps_fix_geoid_height_meters_set(swigCPtr, this, value);
  }

  public float getGeoid_height_meters() {
    return javaupm_nmea_gpsJNI.gps_fix_geoid_height_meters_get(swigCPtr, this);
  }

  public void setAge_seconds(float value) {
    javaupm_nmea_gpsJNI.gps_fix_age_seconds_set(swigCPtr, this, value);
  }

  public float getAge_seconds() {
    return javaupm_nmea_gpsJNI.gps_fix_age_seconds_get(swigCPtr, this);
  }

  public void setStation_id(String value) {
    javaupm_nmea_gpsJNI.gps_fix_station_id_set(swigCPtr, this, value);
  }

  public String getStation_id() {
    return javaupm_nmea_gpsJNI.gps_fix_station_id_get(swigCPtr, this);
  }

  public void setValid(boolean value) {
    javaupm_nmea_gpsJNI.gps_fix_valid_set(swigCPtr, this, value);
  }

  public boolean getValid() {
    return javaupm_nmea_gpsJNI.gps_fix_valid_get(swigCPtr, this);
  }

  public void setChksum_match(boolean value) {
    javaupm_nmea_gpsJNI.gps_fix_chksum_match_set(swigCPtr, this, value);
  }

  public boolean getChksum_match() {
    return javaupm_nmea_gpsJNI.gps_fix_chksum_match_get(swigCPtr, this);
  }

  public String __str__() {
    return javaupm_nmea_gpsJNI.gps_fix___str__(swigCPtr, this);
  }

  /**
   * Creates a fresh native record and owns it.
   */
  public gps_fix() {
    this(javaupm_nmea_gpsJNI.new_gps_fix(), true);
  }

}
