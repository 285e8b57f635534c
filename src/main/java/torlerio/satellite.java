/*
 * Java handle on a native satellite record. Each accessor passes the stored address and the
 * wrapper itself to a javaupm_nmea_gpsJNI call, so the data lives in native memory and this object
 * only points at it. Ownership decides whether delete frees the record, and finalize falls back to
 * delete; once the address is zeroed, later calls pass 0 to the native side.
 */
package torlerio;

/**
 * Wrapper for a native satellite record: its PRN as a string, then elevation, azimuth and SNR.
 * delete() frees it only when this wrapper owns it.
 */
public class satellite {
  /**
   * Native address of the record, or 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * True only for wrappers that must free their record; both public constructors set it, and it is
   * cleared on the first owned delete.
   */
  protected transient boolean swigCMemOwn;

  protected satellite(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(satellite obj) {
    // A null wrapper maps to address 0, so callers can pass null through here without a check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A satellite obtained from satellitevec.get is not an owner, so here it only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free and the address is zeroed afterwards, so a
        // second delete, or finalize after delete, never frees twice.
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_satellite(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPrn(String value) {
    javaupm_nmea_gpsJNI.satellite_prn_set(swigCPtr, this, value);
  }

  public String getPrn() {
    return javaupm_nmea_gpsJNI.satellite_prn_get(swigCPtr, this);
  }

  public void setElevation_deg(int value) {
    javaupm_nmea_gpsJNI.satellite_elevation_deg_set(swigCPtr, this, value);
  }

  public int getElevation_deg() {
    return javaupm_nmea_gpsJNI.satellite_elevation_deg_get(swigCPtr, this);
  }

  public void setAzimuth_deg(int value) {
    javaupm_nmea_gpsJNI.satellite_azimuth_deg_set(swigCPtr, this, value);
  }

  public int getAzimuth_deg() {
    return javaupm_nmea_gpsJNI.satellite_azimuth_deg_get(swigCPtr, this);
  }

  public void setSnr(int value) {
    javaupm_nmea_gpsJNI.satellite_snr_set(swigCPtr, this, value);
  }

  public int getSnr() {
    return javaupm_nmea_gpsJNI.satellite_snr_get(swigCPtr, this);
  }

  public satellite() {
    this(javaupm_nmea_gpsJNI.new_satellite__SWIG_0(), true);
  }

  /**
   * Builds an owned native satellite from all four fields in one native call.
   */
  public satellite(String prn, int elevation_deg, int azimuth_deg, int snr) {
    this(javaupm_nmea_gpsJNI.new_satellite__SWIG_1(prn, elevation_deg, azimuth_deg, snr), true);
  }

  public String __str__() {
    return javaupm_nmea_gpsJNI.satellite___str__(swigCPtr, this);
  }

}
