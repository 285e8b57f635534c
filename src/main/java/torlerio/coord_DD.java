/*
 * Wraps a native latitude/longitude pair of doubles held at swigCPtr. The getters and setters read
 * and write those native fields directly, and delete frees the object only if this wrapper owns
 * it.
 */
package torlerio;

public class coord_DD {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected coord_DD(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(coord_DD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Non-owning instances, such as those returned by gps_fix.getCoordinates, only zero their
   * address here and free nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_coord_DD(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLatitude(double value) {
    javaupm_nmea_gpsJNI.coord_DD_latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return javaupm_nmea_gpsJNI.coord_DD_latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    javaupm_nmea_gpsJNI.coord_DD_longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return javaupm_nmea_gpsJNI.coord_DD_longitude_get(swigCPtr, this);
  }

  public String __str__() {
    return javaupm_nmea_gpsJNI.coord_DD___str__(swigCPtr, this);
  }

  /**
   * The no-argument constructor creates an owned native object.
   */
  public coord_DD() {
    this(javaupm_nmea_gpsJNI.new_coord_DD(), true);
  }

}
