/*
 * Checks the value wrappers without any receiver: the version string, gps_fix with its coordinates
 * and quality enum, nmeatxt, and satellitevec used through the List interface, including copying
 * and bounds errors. Objects built with new are owned and deleted at the end.
 */
package torlerio;

import static org.junit.Assert.*;

import org.junit.Test;

public class WrappersTest {
  @Test
  public void versionIsThePomVersion() {
    // project.version is a system property that the test run must supply.
    assertEquals(System.getProperty("project.version"), javaupm_nmea_gps.getVersion());
  }

  @Test
  public void gpsFixFieldsReadBack() {
    gps_fix f = new gps_fix();
    assertEquals(gps_fix_quality.no_fix, f.getQuality());
    assertFalse(f.getValid());
    coord_DD c = new coord_DD();
    c.setLatitude(48.1173);
    c.setLongitude(11.516667);
    // The fix keeps the values after c is deleted, as the later reads show.
    f.setCoordinates(c);
    c.delete();
    f.setQuality(gps_fix_quality.fix_simulation);
    f.setTime_utc("123519.00");
    f.setStation_id("0120");
    f.setSatellites((short) 8);
    assertEquals(48.1173, f.getCoordinates().getLatitude(), 1e-9);
    assertEquals("48.117300, 11.516667", f.getCoordinates().__str__());
    assertEquals(gps_fix_quality.fix_simulation, f.getQuality());
    // swigValue gives the native number, 8 for fix_simulation; 9 has no constant, so swigToEnum
    // throws.
    assertEquals(8, gps_fix_quality.fix_simulation.swigValue());
    assertEquals("123519.00", f.getTime_utc());
    assertEquals("0120", f.getStation_id());
    assertEquals(8, f.getSatellites());
    assertTrue(f.__str__().contains("station 0120"));
    f.setQuality(gps_fix_quality.fix_dp);
    assertEquals(gps_fix_quality.fix_dp, f.getQuality());
    assertThrows(IllegalArgumentException.class, () -> gps_fix_quality.swigToEnum(9));
    f.delete();
  }

  @Test
  public void nmeatxtFields() {
    nmeatxt t = new nmeatxt(2, "ANTSTATUS=OK");
    assertEquals(2, t.getSeverity());
    assertEquals("ANTSTATUS=OK", t.getMessage());
    t.setMessage("x");
    assertEquals("severity 2, message x", t.__str__());
    t.delete();
  }

  @Test
  public void satellitevecAsList() {
    satellitevec v = new satellitevec();
    v.add(new satellite("05", 40, 83, 46));
    v.add(new satellite("12", 7, 344, 39));
    v.add(0, new satellite("01", 1, 2, 3));
    v.add(3, new satellite("30", 71, 10, 50));
    assertEquals(4, v.size());
    assertEquals("prn 05, elevation 40, azimuth 83, snr 46", v.get(1).__str__());
    // set returns the replaced element, here 05, which sits at index 1 after 01 was inserted in
    // front.
    assertEquals("05", v.set(1, new satellite("17", 5, 123, 0)).getPrn());
    assertEquals("17", v.get(1).getPrn());
    assertEquals("01", v.remove(0).getPrn());
    // The copy is independent: clearing the first two entries of v still leaves copy with 3.
    satellitevec copy = new satellitevec(v);
    v.subList(0, 2).clear();
    assertEquals(1, v.size());
    assertEquals("30", v.get(0).getPrn());
    assertEquals(3, copy.size());
    assertEquals("12", copy.get(1).getPrn());
    // Indexes outside the list throw IndexOutOfBoundsException, while add accepts an index equal
    // to the size, as add(3, ...) on three entries did.
    assertThrows(IndexOutOfBoundsException.class, () -> v.get(1));
    assertThrows(IndexOutOfBoundsException.class, () -> v.add(2, new satellite()));
    assertThrows(IndexOutOfBoundsException.class, () -> new satellitevec().remove(0));
    v.delete();
    copy.delete();
  }
}
