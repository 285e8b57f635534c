// Stand-in for the native library javaupm_nmea_gps, which can't be had here: a small C++
// replacement that implements the natives declared in torlerio/javaupm_nmea_gpsJNI.java.
#include <jni.h>
#include <algorithm>
#include <atomic>
#include <cerrno>
#include <chrono>
#include <cmath>
#include <condition_variable>
#include <cstdint>
#include <cstdio>
#include <cstdlib>
#include <cstring>
#include <deque>
#include <fcntl.h>
#include <mutex>
#include <poll.h>
#include <string>
#include <termios.h>
#include <thread>
#include <unistd.h>
#include <vector>

#define F(ret, name) extern "C" JNIEXPORT ret JNICALL Java_torlerio_javaupm_1nmea_1gpsJNI_##name
#define A JNIEnv *env, jclass
// A field's getter and setter; J is the field's class name as mangled in the JNI symbol.
#define FIELD(T, J, f, jf, jt) \
  F(void, J##_1##jf##_1set)(A, jlong p, jobject, jt v) { ((T *)p)->f = v; } \
  F(jt, J##_1##jf##_1get)(A, jlong p, jobject) { return ((T *)p)->f; }
#define SFIELD(T, J, f, jf) \
  F(void, J##_1##jf##_1set)(A, jlong p, jobject, jstring v) { ((T *)p)->f = str(env, v); } \
  F(jstring, J##_1##jf##_1get)(A, jlong p, jobject) { return env->NewStringUTF(((T *)p)->f.c_str()); }
#define DELETE(T, J) F(void, delete_1##J)(A, jlong p) { delete (T *)p; }

struct coord_DD { double latitude = 0, longitude = 0; };
struct satellite { std::string prn; int elevation_deg = 0, azimuth_deg = 0, snr = 0; };
struct nmeatxt { int severity = 0; std::string message; };
struct gps_fix {
  coord_DD coordinates;
  std::string time_utc;
  int quality = 0;
  uint8_t satellites = 0;
  float hdop = 0, altitude_meters = 0, geoid_height_meters = 0, age_seconds = 0;
  std::string station_id;
  bool valid = false, chksum_match = false;
};
typedef std::vector<satellite> satellitevec;

static std::string str(JNIEnv *env, jstring s) {
  if (!s) return "";
  const char *c = env->GetStringUTFChars(s, 0);
  std::string r(c);
  env->ReleaseStringUTFChars(s, c);
  return r;
}

static void thrw(JNIEnv *env, const char *cls, const std::string &msg) {
  env->ThrowNew(env->FindClass(cls), msg.c_str());
}

// A value passed in from Java by address; a null wrapper sends 0, which throws.
template <class T> static T *val(JNIEnv *env, jlong p) {
  if (!p) thrw(env, "java/lang/NullPointerException", "null value");
  return (T *)p;
}

// Whether index i is outside [0, n); throws then.
static bool outside(JNIEnv *env, jint i, size_t n) {
  if (i >= 0 && (size_t)i < n) return false;
  thrw(env, "java/lang/IndexOutOfBoundsException", "index " + std::to_string(i) + " out of range");
  return true;
}

template <class... T> static jstring fmt(JNIEnv *env, const char *f, T... v) {
  char b[512];
  snprintf(b, sizeof b, f, v...);
  return env->NewStringUTF(b);
}

F(jstring, getVersion)(A) { return env->NewStringUTF(VERSION); }
F(jint, gps_1fix_1quality_1no_1fix_1get)(A) { return 0; }

FIELD(coord_DD, coord_1DD, latitude, latitude, jdouble)
FIELD(coord_DD, coord_1DD, longitude, longitude, jdouble)
F(jstring, coord_1DD_1_1_1str_1_1)(A, jlong p, jobject) {
  coord_DD *c = (coord_DD *)p;
  return fmt(env, "%f, %f", c->latitude, c->longitude);
}
F(jlong, new_1coord_1DD)(A) { return (jlong) new coord_DD(); }
DELETE(coord_DD, coord_1DD)

SFIELD(satellite, satellite, prn, prn)
FIELD(satellite, satellite, elevation_deg, elevation_1deg, jint)
FIELD(satellite, satellite, azimuth_deg, azimuth_1deg, jint)
FIELD(satellite, satellite, snr, snr, jint)
F(jlong, new_1satellite_1_1SWIG_10)(A) { return (jlong) new satellite(); }
F(jlong, new_1satellite_1_1SWIG_11)(A, jstring prn, jint e, jint a, jint s) {
  return (jlong) new satellite{str(env, prn), e, a, s};
}
F(jstring, satellite_1_1_1str_1_1)(A, jlong p, jobject) {
  satellite *s = (satellite *)p;
  return fmt(env, "prn %s, elevation %d, azimuth %d, snr %d", s->prn.c_str(), s->elevation_deg, s->azimuth_deg, s->snr);
}
DELETE(satellite, satellite)

FIELD(nmeatxt, nmeatxt, severity, severity, jint)
SFIELD(nmeatxt, nmeatxt, message, message)
F(jlong, new_1nmeatxt_1_1SWIG_10)(A) { return (jlong) new nmeatxt(); }
F(jlong, new_1nmeatxt_1_1SWIG_11)(A, jint s, jstring m) { return (jlong) new nmeatxt{s, str(env, m)}; }
F(jstring, nmeatxt_1_1_1str_1_1)(A, jlong p, jobject) {
  nmeatxt *t = (nmeatxt *)p;
  return fmt(env, "severity %d, message %s", t->severity, t->message.c_str());
}
DELETE(nmeatxt, nmeatxt)

F(void, gps_1fix_1coordinates_1set)(A, jlong p, jobject, jlong c, jobject) {
  if (coord_DD *v = val<coord_DD>(env, c)) ((gps_fix *)p)->coordinates = *v;
}
F(jlong, gps_1fix_1coordinates_1get)(A, jlong p, jobject) { return (jlong) & ((gps_fix *)p)->coordinates; }
SFIELD(gps_fix, gps_1fix, time_utc, time_1utc)
FIELD(gps_fix, gps_1fix, quality, quality, jint)
FIELD(gps_fix, gps_1fix, satellites, satellites, jshort)
FIELD(gps_fix, gps_1fix, hdop, hdop, jfloat)
FIELD(gps_fix, gps_1fix, altitude_meters, altitude_1meters, jfloat)
FIELD(gps_fix, gps_1fix, geoid_height_meters, geoid_1height_1meters, jfloat)
FIELD(gps_fix, gps_1fix, age_seconds, age_1seconds, jfloat)
SFIELD(gps_fix, gps_1fix, station_id, station_1id)
FIELD(gps_fix, gps_1fix, valid, valid, jboolean)
FIELD(gps_fix, gps_1fix, chksum_match, chksum_1match, jboolean)
F(jstring, gps_1fix_1_1_1str_1_1)(A, jlong p, jobject) {
  gps_fix *f = (gps_fix *)p;
  return fmt(env, "time %s, lat %f, lon %f, quality %d, satellites %d, hdop %.2f, altitude %.2f m, geoid %.2f m, age %.2f s, station %s, valid %d, checksum %s",
             f->time_utc.c_str(), f->coordinates.latitude, f->coordinates.longitude, f->quality, f->satellites, f->hdop,
             f->altitude_meters, f->geoid_height_meters, f->age_seconds, f->station_id.c_str(), f->valid, f->chksum_match ? "ok" : "bad");
}
F(jlong, new_1gps_1fix)(A) { return (jlong) new gps_fix(); }
DELETE(gps_fix, gps_1fix)

#define VEC(p) (*(satellitevec *)p)
F(jlong, new_1satellitevec_1_1SWIG_10)(A) { return (jlong) new satellitevec(); }
F(jlong, new_1satellitevec_1_1SWIG_11)(A, jlong o, jobject) {
  satellitevec *v = val<satellitevec>(env, o);
  return v ? (jlong) new satellitevec(*v) : 0;
}
F(jlong, new_1satellitevec_1_1SWIG_12)(A, jint n) { return (jlong) new satellitevec(n); }
F(jlong, new_1satellitevec_1_1SWIG_13)(A, jint n, jlong s, jobject) {
  satellite *v = val<satellite>(env, s);
  return v ? (jlong) new satellitevec(n, *v) : 0;
}
F(jlong, satellitevec_1capacity)(A, jlong p, jobject) { return VEC(p).capacity(); }
F(void, satellitevec_1reserve)(A, jlong p, jobject, jlong n) { VEC(p).reserve(n); }
F(jboolean, satellitevec_1isEmpty)(A, jlong p, jobject) { return VEC(p).empty(); }
F(void, satellitevec_1clear)(A, jlong p, jobject) { VEC(p).clear(); }
F(jint, satellitevec_1doSize)(A, jlong p, jobject) { return VEC(p).size(); }
F(void, satellitevec_1doAdd_1_1SWIG_10)(A, jlong p, jobject, jlong s, jobject) {
  if (satellite *v = val<satellite>(env, s)) VEC(p).push_back(*v);
}
F(void, satellitevec_1doAdd_1_1SWIG_11)(A, jlong p, jobject, jint i, jlong s, jobject) {
  satellite *v = val<satellite>(env, s);
  if (v && !outside(env, i, VEC(p).size() + 1)) VEC(p).insert(VEC(p).begin() + i, *v);
}
F(jlong, satellitevec_1doRemove)(A, jlong p, jobject, jint i) {
  if (outside(env, i, VEC(p).size())) return 0;
  satellite *r = new satellite(VEC(p)[i]);
  VEC(p).erase(VEC(p).begin() + i);
  return (jlong)r;
}
F(jlong, satellitevec_1doGet)(A, jlong p, jobject, jint i) {
  return outside(env, i, VEC(p).size()) ? 0 : (jlong) & VEC(p)[i];
}
F(jlong, satellitevec_1doSet)(A, jlong p, jobject, jint i, jlong s, jobject) {
  satellite *v = val<satellite>(env, s);
  if (!v || outside(env, i, VEC(p).size())) return 0;
  satellite *r = new satellite(VEC(p)[i]);
  VEC(p)[i] = *v;
  return (jlong)r;
}
F(void, satellitevec_1doRemoveRange)(A, jlong p, jobject, jint from, jint to) {
  if (!outside(env, to, VEC(p).size() + 1) && !outside(env, from, to + 1)) VEC(p).erase(VEC(p).begin() + from, VEC(p).begin() + to);
}
DELETE(satellitevec, satellitevec)

// The receiver. Its transport is a descriptor (fd >= 0, closed by delete only when opened here) or,
// with fd -1, the bytes [buf, buf + size) read once in order.
struct NMEAGPS {
  int fd = -1;
  bool ownFd = false;
  const char *buf = 0;
  size_t size = 0, pos = 0;
  jlong remote = 0;
  jlong baud = 0;
  std::atomic<bool> enabled{true}, running{false};
  std::thread reader;
  std::condition_variable wake;
  // What the parser gives, guarded by m.
  std::mutex m;
  std::deque<gps_fix> fixes;
  std::deque<std::string> raws;
  std::deque<nmeatxt> txts;
  size_t depth = 10;
  satellitevec sats, cycle;  // the last full GSV cycle's satellites, and the one being gathered
  double sentences = 0, bytes = 0;
  std::chrono::steady_clock::time_point start = std::chrono::steady_clock::now();

  bool available(int millis) {
    if (!enabled) return false;
    if (fd < 0) return pos < size;
    pollfd p = {fd, POLLIN, 0};
    return poll(&p, 1, millis) > 0;  // a hang-up counts too: read then returns at once
  }

  // Up to n bytes into b; on a descriptor waits for at least one. 0 at end of input or disabled.
  ssize_t read(char *b, size_t n) {
    if (!enabled) return 0;
    if (fd >= 0) return ::read(fd, b, n);
    n = std::min(n, size - pos);
    memcpy(b, buf + pos, n);
    pos += n;
    return n;
  }

  double rate(double n) {
    double t = std::chrono::duration<double>(std::chrono::steady_clock::now() - start).count();
    return t > 0 ? n / t : 0;
  }

  void parse(std::string s);
  void run();
  void stop();
};
#define GPS(p) ((NMEAGPS *)p)

// Sets rate as g's speed (termios on a terminal); an unknown rate throws and gives false.
static bool setBaud(JNIEnv *env, NMEAGPS *g, jlong rate) {
  static const jlong rates[] = {50, 75, 110, 134, 150, 200, 300, 600, 1200, 1800, 2400, 4800, 9600, 19200,
                                38400, 57600, 115200, 230400, 460800, 500000, 576000, 921600, 1000000};
  static const speed_t speeds[] = {B50, B75, B110, B134, B150, B200, B300, B600, B1200, B1800, B2400, B4800,
                                   B9600, B19200, B38400, B57600, B115200, B230400, B460800, B500000, B576000,
                                   B921600, B1000000};
  size_t i = 0;
  while (i < sizeof rates / sizeof *rates && rates[i] != rate) i++;
  if (i == sizeof rates / sizeof *rates) {
    thrw(env, "java/lang/IllegalArgumentException", "unknown baud rate " + std::to_string(rate));
    return false;
  }
  termios t;
  if (g->fd >= 0 && tcgetattr(g->fd, &t) == 0) {
    cfmakeraw(&t);
    t.c_cc[VMIN] = 1;
    t.c_cc[VTIME] = 0;
    cfsetispeed(&t, speeds[i]);
    cfsetospeed(&t, speeds[i]);
    tcsetattr(g->fd, TCSANOW, &t);
  }
  g->baud = rate;
  return true;
}

F(jlong, new_1NMEAGPS_1_1SWIG_10)(A, jlong ptr, jlong size, jint baud) {
  NMEAGPS *g = new NMEAGPS();
  g->buf = (const char *)ptr;
  g->size = size;
  if (setBaud(env, g, baud)) return (jlong)g;
  delete g;
  return 0;
}
F(jlong, new_1NMEAGPS_1_1SWIG_11)(A, jstring device, jlong baud) {
  std::string path = str(env, device);
  NMEAGPS *g = new NMEAGPS();
  g->fd = open(path.c_str(), O_RDWR | O_NOCTTY);
  g->ownFd = true;
  if (g->fd < 0) thrw(env, "java/lang/RuntimeException", path + ": " + strerror(errno));
  else if (setBaud(env, g, baud)) return (jlong)g;
  else close(g->fd);
  delete g;
  return 0;
}
F(jlong, new_1NMEAGPS_1_1SWIG_12)(A, jlong remote, jshort fd) {
  NMEAGPS *g = new NMEAGPS();
  g->remote = remote;
  g->fd = fd;
  return (jlong)g;
}
F(void, delete_1NMEAGPS)(A, jlong p) {
  GPS(p)->stop();
  if (GPS(p)->ownFd) close(GPS(p)->fd);
  delete GPS(p);
}
F(jstring, NMEAGPS_1readStr)(A, jlong p, jobject, jlong max) {
  std::string b(std::max<jlong>(max, 0), '\0');
  ssize_t n = GPS(p)->read(&b[0], b.size());
  b.resize(std::max<ssize_t>(n, 0));
  return env->NewStringUTF(b.c_str());
}
F(jint, NMEAGPS_1writeStr)(A, jlong p, jobject, jstring m) {
  std::string s = str(env, m);
  return GPS(p)->fd < 0 ? -1 : write(GPS(p)->fd, s.data(), s.size());
}
F(void, NMEAGPS_1enable)(A, jlong p, jobject, jboolean on) { GPS(p)->enabled = on; }
F(void, NMEAGPS_1setBaudrate)(A, jlong p, jobject, jlong rate) { setBaud(env, GPS(p), rate); }
F(jboolean, NMEAGPS_1dataAvailable)(A, jlong p, jobject, jlong millis) { return GPS(p)->available(millis); }

#define LOCK(p) std::lock_guard<std::mutex> lock(GPS(p)->m)

template <class Q, class T> static void push(Q &q, const T &v, size_t depth) {
  q.push_back(v);
  while (q.size() > depth) q.pop_front();
}

// ddmm.mmmm or dddmm.mmmm with its hemisphere, in decimal degrees; negative for S and W.
static double degrees(const std::string &v, const std::string &h) {
  double d = atof(v.c_str()), whole = floor(d / 100);
  d = whole + (d - whole * 100) / 60;
  return h == "S" || h == "W" ? -d : d;
}

void NMEAGPS::parse(std::string s) {
  size_t length = s.size();
  while (!s.empty() && (s.back() == '\r' || s.back() == '\n')) s.pop_back();
  if (s.empty() || s[0] != '$') return;
  size_t star = s.find('*');
  std::string body = s.substr(1, star == std::string::npos ? star : star - 1);
  int sum = 0;
  for (char c : body) sum ^= (unsigned char)c;
  char hex[3];
  snprintf(hex, sizeof hex, "%02X", sum);
  bool match = star != std::string::npos && strcasecmp(s.c_str() + star + 1, hex) == 0;
  std::vector<std::string> f(1);
  for (char c : body)
    if (c == ',') f.emplace_back();
    else f.back().push_back(c);
  auto at = [&](size_t i) { return i < f.size() ? f[i] : std::string(); };
  auto num = [&](size_t i) { return atof(at(i).c_str()); };
  std::string type = f[0].size() == 5 ? f[0].substr(2) : "";

  std::lock_guard<std::mutex> lock(m);
  push(raws, s, depth);
  sentences++;
  bytes += length;
  if (type == "GGA") {
    gps_fix x;
    x.time_utc = at(1);
    x.coordinates = {degrees(at(2), at(3)), degrees(at(4), at(5))};
    x.quality = num(6);
    x.satellites = num(7);
    x.hdop = num(8);
    x.altitude_meters = num(9);
    x.geoid_height_meters = num(11);
    x.age_seconds = num(13);
    x.station_id = at(14);
    x.chksum_match = match;
    x.valid = match && x.quality != 0;
    push(fixes, x, depth);
  } else if (type == "GSV" && match) {
    if (num(2) == 1) cycle.clear();
    for (size_t i = 4; i < f.size(); i += 4)
      if (!f[i].empty()) cycle.push_back({f[i], (int)num(i + 1), (int)num(i + 2), (int)num(i + 3)});
    if (num(1) == num(2)) sats = cycle;
  } else if (type == "TXT" && match) {
    push(txts, nmeatxt{(int)num(3), at(4)}, depth);
  }
}

// The reader thread: splits the input into lines at LF, dropping CR, and parses each one.
void NMEAGPS::run() {
  std::string line;
  char b[256];
  while (running) {
    bool ready = available(100);
    ssize_t n = ready ? read(b, sizeof b) : 0;
    for (ssize_t i = 0; i < n; i++) {
      if (b[i] == '\n') {
        parse(line);
        line.clear();
      } else if (b[i] != '\r') {
        line += b[i];
      }
    }
    if (n <= 0 && (ready || fd < 0 || !enabled)) {
      // At the end of input or paused (poll has not waited): wait for more, or for stop().
      std::unique_lock<std::mutex> lock(m);
      wake.wait_for(lock, std::chrono::milliseconds(100), [this] { return !running; });
    }
  }
}

void NMEAGPS::stop() {
  if (!reader.joinable()) return;
  {
    std::lock_guard<std::mutex> lock(m);
    running = false;
  }
  wake.notify_all();
  reader.join();
}

// The oldest entry of q, taken off it; a new T when q is empty.
template <class T> static T *take(jlong p, std::deque<T> &q) {
  LOCK(p);
  if (q.empty()) return new T();
  T *r = new T(q.front());
  q.pop_front();
  return r;
}

F(void, NMEAGPS_1parseNMEASentence)(A, jlong p, jobject, jstring s) { GPS(p)->parse(str(env, s)); }
F(jlong, NMEAGPS_1getFix)(A, jlong p, jobject) { return (jlong)take(p, GPS(p)->fixes); }
F(jlong, NMEAGPS_1getTxtMessage)(A, jlong p, jobject) { return (jlong)take(p, GPS(p)->txts); }
F(jstring, NMEAGPS_1getRawSentence)(A, jlong p, jobject) {
  std::string *s = take(p, GPS(p)->raws);
  jstring r = env->NewStringUTF(s->c_str());
  delete s;
  return r;
}
F(jlong, NMEAGPS_1fixQueueSize)(A, jlong p, jobject) { LOCK(p); return GPS(p)->fixes.size(); }
F(jlong, NMEAGPS_1rawSentenceQueueSize)(A, jlong p, jobject) { LOCK(p); return GPS(p)->raws.size(); }
F(jlong, NMEAGPS_1txtMessageQueueSize)(A, jlong p, jobject) { LOCK(p); return GPS(p)->txts.size(); }
F(jlong, NMEAGPS_1getMaxQueueDepth)(A, jlong p, jobject) { LOCK(p); return GPS(p)->depth; }
F(jlong, NMEAGPS_1setMaxQueueDepth)(A, jlong p, jobject, jlong depth) {
  LOCK(p);
  NMEAGPS *g = GPS(p);
  g->depth = std::max<jlong>(depth, 1);
  while (g->fixes.size() > g->depth) g->fixes.pop_front();
  while (g->raws.size() > g->depth) g->raws.pop_front();
  while (g->txts.size() > g->depth) g->txts.pop_front();
  return g->depth;
}
F(jlong, NMEAGPS_1satellites)(A, jlong p, jobject) { LOCK(p); return (jlong) new satellitevec(GPS(p)->sats); }
F(jdouble, NMEAGPS_1sentencesPerSecond)(A, jlong p, jobject) { LOCK(p); return GPS(p)->rate(GPS(p)->sentences); }
F(jdouble, NMEAGPS_1bytesPerSecond)(A, jlong p, jobject) { LOCK(p); return GPS(p)->rate(GPS(p)->bytes); }
F(jstring, NMEAGPS_1_1_1str_1_1)(A, jlong p, jobject) {
  LOCK(p);
  NMEAGPS *g = GPS(p);
  return fmt(env, "fixes %zu, raw sentences %zu, text messages %zu, queue depth %zu, parsing %s, satellites in view %zu, %.1f sentences/s, %.1f bytes/s",
             g->fixes.size(), g->raws.size(), g->txts.size(), g->depth, g->running ? "running" : "stopped", g->sats.size(),
             g->rate(g->sentences), g->rate(g->bytes));
}
F(void, NMEAGPS_1parseStart)(A, jlong p, jobject) {
  NMEAGPS *g = GPS(p);
  if (g->running) return;
  {
    LOCK(p);
    g->sentences = g->bytes = 0;
    g->start = std::chrono::steady_clock::now();
  }
  g->running = true;
  g->reader = std::thread(&NMEAGPS::run, g);
}
F(void, NMEAGPS_1parseStop)(A, jlong p, jobject) { GPS(p)->stop(); }
F(jboolean, NMEAGPS_1isRunning)(A, jlong p, jobject) { return GPS(p)->running; }
