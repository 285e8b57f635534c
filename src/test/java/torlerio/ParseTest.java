/*
 * Feeds NMEA sentences straight into a receiver that has no input and checks what lands in its
 * queues: fixes from GGA, satellites from a complete GSV group, text from TXT, and every sentence
 * that starts with $ as raw text. Each test builds its own receiver and deletes it at the end. The
 * constants are shared with ReceiverTest, which expects the same results from a device and from a
 * file.
 */
package torlerio;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParseTest {
  static final String GGA = "$GPGGA,123519.00,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*69";
  static final String GSV1 = "$GPGSV,2,1,06,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*7B";
  static final String GSV2 = "$GPGSV,2,2,06,17,05,123,,30,71,010,50*7D";
  static final String TXT = "$GPTXT,01,01,02,ANTSTATUS=OK*3B";

  /** A receiver with no input, fed only by parseNMEASentence. */
  private static NMEAGPS receiver() {
    // The address-and-length form of the constructor, also used with native memory in
    // ReceiverTest.
    return new NMEAGPS(0, 0, 9600);
  }

  @Test
  public void sentencesGiveFixesSatellitesTextAndRaw() {
    NMEAGPS g = receiver();
    g.parseNMEASentence(GGA + "\r\n");
    g.parseNMEASentence("$GNGGA,235947.00,3723.2475,S,12158.3416,W,2,11,1.2,18.9,M,-25.7,M,3.5,0120*4B");
    // An empty GGA still queues a fix whose checksum matches but which is not valid, as the third
    // getFix shows.
    g.parseNMEASentence("$GPGGA,,,,,,0,00,99.99,,,,,,*48");
    // Without a leading $ the line is neither parsed nor kept raw, so only the other six calls
    // count as raw sentences.
    g.parseNMEASentence("GPGGA without a dollar");
    g.parseNMEASentence(GSV1);
    // Satellites appear only once the last sentence of the GSV group (2 of 2) has arrived.
    assertTrue(g.satellites().isEmpty());
    g.parseNMEASentence(GSV2);
    g.parseNMEASentence(TXT);
    assertEquals(3, g.fixQueueSize());
    gps_fix f = g.getFix();
    assertEquals("123519.00", f.getTime_utc());
    // 4807.038 is ddmm.mmm, so 48 + 7.038/60 = 48.1173; 01131.000 gives 11 + 31/60 = 11.516667.
    assertEquals(48.1173, f.getCoordinates().getLatitude(), 1e-6);
    assertEquals(11.516667, f.getCoordinates().getLongitude(), 1e-6);
    assertEquals(gps_fix_quality.fix_sp, f.getQuality());
    assertEquals(8, f.getSatellites());
    assertEquals(0.9f, f.getHdop(), 0);
    assertEquals(545.4f, f.getAltitude_meters(), 0);
    assertEquals(46.9f, f.getGeoid_height_meters(), 0);
    assertTrue(f.getValid() && f.getChksum_match());
    f = g.getFix();
    // S and W make the values negative: 37 + 23.2475/60 = 37.387458 and 121 + 58.3416/60 =
    // 121.97236.
    assertEquals(-37.387458, f.getCoordinates().getLatitude(), 1e-6);
    assertEquals(-121.97236, f.getCoordinates().getLongitude(), 1e-6);
    assertEquals(gps_fix_quality.fix_dp, f.getQuality());
    assertEquals(3.5f, f.getAge_seconds(), 0);
    assertEquals("0120", f.getStation_id());
    f = g.getFix();
    assertFalse(f.getValid());
    assertTrue(f.getChksum_match());
    satellitevec sats = g.satellites();
    assertEquals(6, sats.size());
    assertEquals("prn 01, elevation 40, azimuth 83, snr 46", sats.get(0).__str__());
    // An empty SNR field reads as 0.
    assertEquals("prn 17, elevation 5, azimuth 123, snr 0", sats.get(4).__str__());
    assertEquals("30", sats.get(5).getPrn());
    nmeatxt t = g.getTxtMessage();
    assertEquals(2, t.getSeverity());
    assertEquals("ANTSTATUS=OK", t.getMessage());
    assertEquals(6, g.rawSentenceQueueSize());
    // The trailing CR LF from the first call is not kept in the raw copy.
    assertEquals(GGA, g.getRawSentence());
    g.delete();
  }

  @Test
  public void wrongChecksumIsFlaggedOrNotUsed() {
    NMEAGPS g = receiver();
    // A GGA with a wrong checksum is still queued but flagged. The bad TXT is dropped, and the bad
    // GSV2 leaves the group unfinished, so no satellites appear. All four still count as raw
    // sentences.
    g.parseNMEASentence(GGA.replace("*69", "*00"));
    g.parseNMEASentence(TXT.replace("*3B", "*00"));
    g.parseNMEASentence(GSV1);
    g.parseNMEASentence(GSV2.replace("*7D", "*00"));
    gps_fix f = g.getFix();
    assertFalse(f.getChksum_match());
    assertFalse(f.getValid());
    assertEquals(0, g.txtMessageQueueSize());
    assertEquals(0, g.satellites().size());
    assertEquals(4, g.rawSentenceQueueSize());
    g.delete();
  }

  @Test
  public void depthDropsOldest() {
    NMEAGPS g = receiver();
    assertEquals(10, g.getMaxQueueDepth());
    // The setter returns the depth actually used, and 0 is raised to 1.
    assertEquals(1, g.setMaxQueueDepth(0));
    assertEquals(2, g.setMaxQueueDepth(2));
    for (String s : new String[] {GGA, GSV1, GSV2}) g.parseNMEASentence(s);
    assertEquals(2, g.rawSentenceQueueSize());
    // At depth 2 the oldest entry, GGA, was dropped when GSV2 arrived.
    assertEquals(GSV1, g.getRawSentence());
    g.setMaxQueueDepth(1);
    assertEquals(GSV2, g.getRawSentence());
    g.delete();
  }

  @Test
  public void emptyQueuesGiveNewEntries() {
    NMEAGPS g = receiver();
    // Empty queues return a new default entry instead of failing: no_fix, not valid, and empty
    // strings.
    gps_fix f = g.getFix();
    assertEquals(gps_fix_quality.no_fix, f.getQuality());
    assertFalse(f.getValid());
    assertEquals("", g.getRawSentence());
    assertEquals("", g.getTxtMessage().getMessage());
    g.delete();
  }

  @Test
  public void ratesAndSummary() throws Exception {
    NMEAGPS g = receiver();
    g.parseNMEASentence(GGA);
    g.parseNMEASentence(TXT);
    Thread.sleep(10);
    assertTrue(g.sentencesPerSecond() > 0);
    // Bytes per second exceed sentences per second because each sentence is many bytes long.
    assertTrue(g.bytesPerSecond() > g.sentencesPerSecond());
    assertTrue(g.__str__(), g.__str__().startsWith("fixes 1, raw sentences 2, text messages 1, queue depth 10"));
    g.delete();
  }
}
