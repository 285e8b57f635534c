/*
 * Exercises the receiver against real input opened three ways: a serial device path with a baud
 * rate, a block of native memory given by address and length, and a file descriptor this process
 * already holds. It also checks the errors for a bad path or baud rate. Device tests start an
 * external Python script that serves stubs/sample.nmea on a pseudo-terminal and prints what it
 * receives to its standard output; stopDevice kills the script after each test.
 */
package torlerio;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.After;
import org.junit.Test;

public class ReceiverTest {
  static final String TXT = "$GPTXT,01,01,02,ANTSTATUS=OK*3B";
  private Process device;
  private BufferedReader deviceOut;

  /** Starts the receiver stand-in and returns its pseudo-terminal's path. */
  private String startDevice() throws IOException {
    device = new ProcessBuilder("python3", "stubs/gps_device.py", "stubs/sample.nmea").start();
    deviceOut = new BufferedReader(new InputStreamReader(device.getInputStream()));
    return deviceOut.readLine();
  }

  @After
  public void stopDevice() {
    if (device != null) device.destroy();
  }

  /** The number of this process's descriptor open on file. */
  private static short fdOf(Path file) throws IOException {
    // Scans /proc/self/fd, whose entries are links named by descriptor number, for one that
    // resolves to the same real path, which ties this helper to Linux.
    for (File fd : new File("/proc/self/fd").listFiles())
      if (fd.getCanonicalPath().equals(file.toRealPath().toString())) return Short.parseShort(fd.getName());
    throw new AssertionError("no descriptor for " + file);
  }

  private static Path tempFile(byte[] content) throws IOException {
    Path file = Files.createTempFile("nmea", ".txt");
    file.toFile().deleteOnExit();
    return Files.write(file, content);
  }

  @Test(timeout = 20000)
  public void deviceReadWriteBaudEnable() throws Exception {
    String path = startDevice();
    NMEAGPS g = new NMEAGPS(path, 9600);
    String read = "";
    while (!read.contains(TXT + "\r\n")) read += g.readStr(256);
    // 10 is the length of the command plus CR LF, the byte count writeStr reports.
    assertEquals(10, g.writeStr("$PTEST,1\r\n"));
    // Waits until the script reports that it received the command.
    while (!"$PTEST,1".equals(deviceOut.readLine())) {}
    g.setBaudrate(4800);
    // stty reads back the terminal's speed, confirming that setBaudrate changed the line settings.
    Process stty = new ProcessBuilder("stty", "-F", path, "speed").start();
    assertEquals("4800", new BufferedReader(new InputStreamReader(stty.getInputStream())).readLine());
    g.enable(false);
    assertFalse(g.dataAvailable(300));
    assertEquals("", g.readStr(100));
    g.enable(true);
    assertTrue(g.dataAvailable(1000));
    g.delete();
  }

  @Test
  public void bufferInNativeMemory() throws Exception {
    // Unsafe supplies raw native memory, so the receiver can be given a buffer at a known address.
    Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
    f.setAccessible(true);
    sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
    byte[] b = (TXT + "\r\n").getBytes();
    long address = u.allocateMemory(b.length);
    for (int i = 0; i < b.length; i++) u.putByte(address + i, b[i]);
    NMEAGPS g = new NMEAGPS(address, b.length, 9600);
    assertTrue(g.dataAvailable(0));
    assertEquals("$GPTXT", g.readStr(6));
    // Each read continues where the previous one stopped: 6 characters, then the rest.
    assertEquals(",01,01,02,ANTSTATUS=OK*3B\r\n", g.readStr(100));
    assertFalse(g.dataAvailable(0));
    assertEquals("", g.readStr(100));
    // A memory source cannot be written, so writeStr reports -1.
    assertEquals(-1, g.writeStr("x"));
    g.delete();
    // The buffer is freed only after delete, so the receiver never outlives its memory.
    u.freeMemory(address);
  }

  @Test
  public void fileDescriptorLeftOpen() throws Exception {
    Path file = tempFile((TXT + "\r\n").getBytes());
    try (FileInputStream in = new FileInputStream(file.toFile())) {
      // The descriptor belongs to the FileInputStream; the receiver reads through it.
      NMEAGPS g = new NMEAGPS(0, fdOf(file));
      assertEquals(TXT + "\r\n", g.readStr(1000));
      assertEquals("", g.readStr(1000));
      g.delete();
      // After delete the descriptor is still open: read succeeds and returns -1, because the
      // receiver consumed the file through the shared offset.
      assertEquals(-1, in.read());
    }
  }

  @Test
  public void openErrors() {
    RuntimeException e = assertThrows(RuntimeException.class, () -> new NMEAGPS("/nonexistent/gps", 9600));
    // The message starts with the path, followed by a colon and a reason.
    assertTrue(e.getMessage(), e.getMessage().matches("/nonexistent/gps: .+"));
    assertThrows(IllegalArgumentException.class, () -> new NMEAGPS("/dev/null", 12345));
  }

  @Test(timeout = 20000)
  public void backgroundParsingOfDevice() throws Exception {
    NMEAGPS g = new NMEAGPS(startDevice(), 9600);
    g.parseStart();
    assertTrue(g.isRunning());
    while (g.fixQueueSize() == 0 || g.txtMessageQueueSize() == 0 || g.satellites().size() < 6) Thread.sleep(50);
    assertTrue(g.getFix().getValid());
    assertEquals("ANTSTATUS=OK", g.getTxtMessage().getMessage());
    assertTrue(g.getRawSentence().startsWith("$GP"));
    g.parseStop();
    assertFalse(g.isRunning());
    g.delete();
  }

  @Test(timeout = 20000)
  public void backgroundParsingOfFileDescriptor() throws Exception {
    Path file = tempFile(Files.readAllBytes(Paths.get("stubs/sample.nmea")));
    try (FileInputStream in = new FileInputStream(file.toFile())) {
      NMEAGPS g = new NMEAGPS(0, fdOf(file));
      g.parseStart();
      while (g.rawSentenceQueueSize() < 5) Thread.sleep(20);
      g.parseStop();
      assertEquals(1, g.fixQueueSize());
      assertEquals(6, g.satellites().size());
      assertEquals(1, g.txtMessageQueueSize());
      // The first raw sentence is the sample's GGA, the same string ParseTest uses.
      assertEquals(ParseTest.GGA, g.getRawSentence());
      g.delete();
    }
  }
}
