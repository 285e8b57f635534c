#!/usr/bin/env python3
"""Stand-in for a GPS receiver on a serial port, which can't be had here.

Usage: python3 stubs/gps_device.py FILE
Opens a pseudo-terminal in raw mode, prints its path as the first line, then sends FILE's lines
over and over, each ended by CR LF, about ten a second, and prints each line written to it.
"""
import os
import pty
import select
import sys
import time
import tty

lines = [l.strip() for l in open(sys.argv[1]) if l.strip()]
master, slave = pty.openpty()
tty.setraw(slave)
os.set_blocking(master, False)
print(os.ttyname(slave), flush=True)
received, sent, due = b'', 0, time.monotonic()
while True:
    if select.select([master], [], [], max(0, due - time.monotonic()))[0]:
        received += os.read(master, 4096)
        *done, received = received.split(b'\n')
        for line in done:
            print(line.rstrip(b'\r').decode(errors='replace'), flush=True)
    if time.monotonic() >= due:
        try:
            os.write(master, (lines[sent % len(lines)] + '\r\n').encode())
        except BlockingIOError:
            pass  # nobody reads: the line is dropped, as on a real serial line
        sent, due = sent + 1, due + 0.1
