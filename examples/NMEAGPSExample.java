/*
 * Reads a GPS receiver on the device named by the only argument, at 9600 baud, for five seconds
 * while parsing runs in the background. Every 100 ms it prints the queued fixes, the text messages
 * and the satellite list. Each wrapper taken from the receiver is deleted once it has been
 * printed.
 */
import torlerio.*;

/**
 * Opens a GPS receiver on a serial device, parses in the background for five seconds and prints
 * each fix, each text message and the satellites in view as they come.
 */
public class NMEAGPSExample {
  public static void main(String[] args) throws InterruptedException {
    if (args.length != 1) {
      System.out.println("usage: java -Djava.library.path=target/native -cp target/classes examples/NMEAGPSExample.java DEVICE");
      return;
    }
    NMEAGPS gps = new NMEAGPS(args[0], 9600);
    gps.parseStart();
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      // The inner loops empty each queue fully on every pass, so entries that piled up during the
      // sleep are not left behind.
      while (gps.fixQueueSize() > 0) {
        gps_fix fix = gps.getFix();
        System.out.println("fix: " + fix.__str__());
        fix.delete();
        satellitevec sats = gps.satellites();
        for (satellite sat : sats)
          System.out.println("  satellite: " + sat.__str__());
        sats.delete();
      }
      while (gps.txtMessageQueueSize() > 0) {
        nmeatxt txt = gps.getTxtMessage();
        System.out.println("text: " + txt.__str__());
        txt.delete();
      }
      Thread.sleep(100);
    }
    gps.parseStop();
    System.out.println(gps.__str__());
    gps.delete();
  }
}
