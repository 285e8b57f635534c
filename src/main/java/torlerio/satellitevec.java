/*
 * Presents a native vector of satellites as a java.util.List by overriding AbstractList's size,
 * get, set, add, remove and removeRange with native calls, so iteration, subList and the other
 * inherited methods also work on the native data. Structural changes raise modCount first, so open
 * iterators detect them; set leaves it unchanged, as AbstractList expects. Elements from get are
 * non-owning views, while remove and set return owned wrappers that the caller frees with delete.
 */
package torlerio;

/**
 * Wrapper for a native vector of satellites, usable as a java.util.List. Elements from get stay
 * in the vector and are not owned; remove and set hand back owned copies.
 */
public class satellitevec extends java.util.AbstractList<satellite> implements java.util.RandomAccess {
  /**
   * Native address of the vector; 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected satellitevec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(satellitevec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        javaupm_nmea_gpsJNI.delete_satellitevec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public satellitevec() {
    this(javaupm_nmea_gpsJNI.new_satellitevec__SWIG_0(), true);
  }

  /**
   * Copies every element of other into a new owned native vector.
   */
  public satellitevec(satellitevec other) {
    this(javaupm_nmea_gpsJNI.new_satellitevec__SWIG_1(satellitevec.getCPtr(other), other), true);
  }

  public satellitevec(int count) {
    this(javaupm_nmea_gpsJNI.new_satellitevec__SWIG_2(count), true);
  }

  /**
   * Fills count entries from value; the Java value keeps its own ownership flag.
   */
  public satellitevec(int count, satellite value) {
    this(javaupm_nmea_gpsJNI.new_satellitevec__SWIG_3(count, satellite.getCPtr(value), value), true);
  }

  public long capacity() {
    return javaupm_nmea_gpsJNI.satellitevec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    javaupm_nmea_gpsJNI.satellitevec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return javaupm_nmea_gpsJNI.satellitevec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    javaupm_nmea_gpsJNI.satellitevec_clear(swigCPtr, this);
  }

  public satellite get(int index) {
    return doGet(index);
  }

  public satellite set(int index, satellite e) {
    return doSet(index, e);
  }

  public boolean add(satellite e) {
    // modCount rises before the native call, so even an add that throws makes open iterators fail
    // fast.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, satellite e) {
    modCount++;
    doAdd(index, e);
  }

  public satellite remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList calls this for range clears; for example subList(0, 2).clear() removes entries 0
   * and 1 in one native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  private int doSize() {
    return javaupm_nmea_gpsJNI.satellitevec_doSize(swigCPtr, this);
  }

  private void doAdd(satellite x) {
    javaupm_nmea_gpsJNI.satellitevec_doAdd__SWIG_0(swigCPtr, this, satellite.getCPtr(x), x);
  }

  private void doAdd(int index, satellite x) {
    javaupm_nmea_gpsJNI.satellitevec_doAdd__SWIG_1(swigCPtr, this, index, satellite.getCPtr(x), x);
  }

  private satellite doRemove(int index) {
    // Owned because the entry has left the vector; the caller must delete it.
    return new satellite(javaupm_nmea_gpsJNI.satellitevec_doRemove(swigCPtr, this, index), true);
  }

  private satellite doGet(int index) {
    // The wrapper is created non-owning, so deleting it leaves the element in the vector.
    return new satellite(javaupm_nmea_gpsJNI.satellitevec_doGet(swigCPtr, this, index), false);
  }

  private satellite doSet(int index, satellite val) {
    // The returned wrapper holds the element that was replaced and owns it.
    return new satellite(javaupm_nmea_gpsJNI.satellitevec_doSet(swigCPtr, this, index, satellite.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    javaupm_nmea_gpsJNI.satellitevec_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
