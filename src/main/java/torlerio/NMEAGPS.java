/*
 * Holds the address of a native GPS reader object and forwards each call to the matching static
 * native method in javaupm_nmea_gpsJNI, passing that address plus this wrapper. A public
 * constructor creates the native object and marks it owned. delete, or finalize as a fallback,
 * frees it once and zeroes the address. Parsing is controlled through parseStart, parseStop and
 * isRunning. getFix, getRawSentence and getTxtMessage return results whose counts the three
 * QueueSize methods report. Calls made after delete pass a zero address to the native side.
 */
package torlerio;

public class NMEAGPS {
  /**
   * Native object address, 0 once deleted. Transient, so Java serialization skips it.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself.
   */
  protected transient boolean swigCMemOwn;

  protected NMEAGPS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NMEAGPS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete and finalize cannot both free the same object. Ownership is
   * cleared before the native free, and repeated calls do nothing once the address is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_NMEAGPS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NMEAGPS(long rxBufferPtr, long rxBufferSize, int baudRate) {
    this(javaupm_nmea_gpsJNI.new_NMEAGPS__SWIG_0(rxBufferPtr, rxBufferSize, baudRate), true);
  }

  public NMEAGPS(String device, long baudRate) {
    this(javaupm_nmea_gpsJNI.new_NMEAGPS__SWIG_1(device, baudRate), true);
  }

  public NMEAGPS(long remote_uart_ptr, short file_desc) {
    this(javaupm_nmea_gpsJNI.new_NMEAGPS__SWIG_2(remote_uart_ptr, file_desc), true);
  }

  public String readStr(long maxLength) {
    return javaupm_nmea_gpsJNI.NMEAGPS_readStr(swigCPtr, this, maxLength);
  }

  public int writeStr(String message) {
    return javaupm_nmea_gpsJNI.NMEAGPS_writeStr(swigCPtr, this, message);
  }

  public void enable(boolean enable) {
    javaupm_nmea_gpsJNI.NMEAGPS_enable(swigCPtr, this, enable);
  }

  public void setBaudrate(long baudrate) {
    javaupm_nmea_gpsJNI.NMEAGPS_setBaudrate(swigCPtr, this, baudrate);
  }

  public boolean dataAvailable(long millis) {
    return javaupm_nmea_gpsJNI.NMEAGPS_dataAvailable(swigCPtr, this, millis);
  }

  public long getMaxQueueDepth() {
    return javaupm_nmea_gpsJNI.NMEAGPS_getMaxQueueDepth(swigCPtr, this);
  }

  public long setMaxQueueDepth(long depth) {
    return javaupm_nmea_gpsJNI.NMEAGPS_setMaxQueueDepth(swigCPtr, this, depth);
  }

  public void parseStart() {
    javaupm_nmea_gpsJNI.NMEAGPS_parseStart(swigCPtr, this);
  }

  public void parseStop() {
    javaupm_nmea_gpsJNI.NMEAGPS_parseStop(swigCPtr, this);
  }

  public boolean isRunning() {
    return javaupm_nmea_gpsJNI.NMEAGPS_isRunning(swigCPtr, this);
  }

  public gps_fix getFix() {
    // Each call wraps the returned address in a new owning gps_fix, so that object's delete frees
    // the native object at that address.
    return new gps_fix(javaupm_nmea_gpsJNI.NMEAGPS_getFix(swigCPtr, this), true);
  }

  public String getRawSentence() {
    return javaupm_nmea_gpsJNI.NMEAGPS_getRawSentence(swigCPtr, this);
  }

  public nmeatxt getTxtMessage() {
    return new nmeatxt(javaupm_nmea_gpsJNI.NMEAGPS_getTxtMessage(swigCPtr, this), true);
  }

  public long fixQueueSize() {
    return javaupm_nmea_gpsJNI.NMEAGPS_fixQueueSize(swigCPtr, this);
  }

  public long rawSentenceQueueSize() {
    return javaupm_nmea_gpsJNI.NMEAGPS_rawSentenceQueueSize(swigCPtr, this);
  }

  public long txtMessageQueueSize() {
    return javaupm_nmea_gpsJNI.NMEAGPS_txtMessageQueueSize(swigCPtr, this);
  }

  public void parseNMEASentence(String nmeaSentence) {
    javaupm_nmea_gpsJNI.NMEAGPS_parseNMEASentence(swigCPtr, this, nmeaSentence);
  }

  /**
   * The returned vector address is also wrapped with ownership, so each call yields a separate
   * object to delete.
   */
  public satellitevec satellites() {
    return new satellitevec(javaupm_nmea_gpsJNI.NMEAGPS_satellites(swigCPtr, this), true);
  }

  public double sentencesPerSecond() {
    return javaupm_nmea_gpsJNI.NMEAGPS_sentencesPerSecond(swigCPtr, this);
  }

  public double bytesPerSecond() {
    return javaupm_nmea_gpsJNI.NMEAGPS_bytesPerSecond(swigCPtr, this);
  }

  public String __str__() {
    return javaupm_nmea_gpsJNI.NMEAGPS___str__(swigCPtr, this);
  }

}
