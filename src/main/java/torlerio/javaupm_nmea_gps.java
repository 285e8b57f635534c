/*
 * Returns the version string reported by the native library.
 */
package torlerio;

public class javaupm_nmea_gps {
  public static String getVersion() {
    return javaupm_nmea_gpsJNI.getVersion();
  }

}
