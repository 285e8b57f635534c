/*
 * Wraps a native text message made of an int severity and a String message, with get/set pairs
 * that forward to javaupm_nmea_gpsJNI. Objects come owned from either public constructor or from
 * NMEAGPS.getTxtMessage, and delete frees them once.
 */
package torlerio;

public class nmeatxt {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected nmeatxt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(nmeatxt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native free keeps a later finalize from freeing the object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_nmeatxt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSeverity(int value) {
    javaupm_nmea_gpsJNI.nmeatxt_severity_set(swigCPtr, this, value);
  }

  public int getSeverity() {
    return javaupm_nmea_gpsJNI.nmeatxt_severity_get(swigCPtr, this);
  }

  public void setMessage(String value) {
    javaupm_nmea_gpsJNI.nmeatxt_message_set(swigCPtr, this, value);
  }

  public String getMessage() {
    return javaupm_nmea_gpsJNI.nmeatxt_message_get(swigCPtr, this);
  }

  public nmeatxt() {
    this(javaupm_nmea_gpsJNI.new_nmeatxt__SWIG_0(), true);
  }

  /**
   * Sets both fields at creation instead of through the setters.
   */
  public nmeatxt(int severity, String message) {
    this(javaupm_nmea_gpsJNI.new_nmeatxt__SWIG_1(severity, message), true);
  }

  public String __str__() {
    return javaupm_nmea_gpsJNI.nmeatxt___str__(swigCPtr, this);
  }

}
