#!/usr/bin/env python3
"""Makes the small media files that the stand-in server serves from data/files/.

Standard library only (zlib, struct, wave); the video needs ffmpeg (apt-get install -y ffmpeg)
and falls back to a tiny hand-written MP4 if ffmpeg is missing. Run from anywhere:
    python3 stubs/server/make_media.py
Each image is a solid background with a lighter centred shape, one colour per purpose.
"""
import math
import os
import shutil
import struct
import subprocess
import wave
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "files")


def png(name, w, h, rgb, shape="circle"):
    """Writes an RGB PNG: background rgb with a centred circle or bar in a lighter tint."""
    light = tuple(c + (255 - c) * 3 // 5 for c in rgb)
    cx, cy, r = w / 2, h / 2, min(w, h) / 3
    rows = []
    for y in range(h):
        row = bytearray(b"\x00")  # filter type 0
        for x in range(w):
            if shape == "circle":
                inside = (x + 0.5 - cx) ** 2 + (y + 0.5 - cy) ** 2 <= r * r
            else:  # bar across the middle
                inside = abs(y + 0.5 - cy) <= h / 6 and w / 8 <= x < w * 7 / 8
            row += bytes(light if inside else rgb)
        rows.append(bytes(row))
    raw = b"".join(rows)

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)

    data = (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9))
            + chunk(b"IEND", b""))
    with open(os.path.join(OUT, name), "wb") as f:
        f.write(data)


def hexrgb(s):
    return tuple(int(s[i:i + 2], 16) for i in (0, 2, 4))


# name -> colour; sizes by prefix below
ICONS = {
    # church 828 top-level buttons
    "icon_bulletin": "1E88E5", "icon_link": "43A047", "icon_youtube": "E53935",
    "icon_vimeo": "00ACC1", "icon_pdf": "8E24AA", "icon_calendar": "FB8C00",
    "icon_registration": "6D4C41", "icon_group_list": "3949AB", "icon_group_grid": "00897B",
    "icon_blog": "C0CA33", "icon_facebook": "1565C0", "icon_bible": "5D4037",
    "icon_reading_plan": "7CB342", "icon_info": "546E7A", "icon_text_video": "D81B60",
    "icon_text_image": "F4511E", "icon_gallery": "FDD835", "icon_announcements": "E91E63",
    "icon_audio": "9C27B0", "icon_video": "673AB7", "icon_twitter": "29B6F6",
    "icon_instagram": "AD1457", "icon_sermon_cloud": "26A69A", "icon_sermon_notes": "8D6E63",
    "icon_online_form": "FFB300", "icon_tabs_horizontal": "5C6BC0", "icon_tabs_vertical": "26C6DA",
    "icon_unknown": "9E9E9E",
    # children of the group buttons and items inside buttons
    "child_link": "2E7D32", "child_text": "AD1457", "child_calendar": "EF6C00",
    "child_artwork": "4527A0", "gallery_icon_a": "F9A825", "gallery_icon_b": "0277BD",
    "announce_icon_1": "C62828", "announce_icon_2": "283593", "announce_icon_3": "00695C",
    # church list icons
    "church_828": "3F51B5", "church_101": "2E7D32", "church_205": "6A1B9A",
    "church_312": "BF360C", "church_509": "37474F",
}
HEADERS = {
    "header_group_list": "303F9F", "header_group_grid": "00796B", "header_text": "BF360C",
    "header_gallery": "F57F17", "header_announcements": "880E4F", "header_announce_item": "B71C1C",
    "header_audio": "4A148C", "header_video": "311B92", "header_101": "1B5E20",
    "tab_bg": "006064", "vimeo_thumb": "01579B",
}
SPLASHES = {
    "splash_828_phone": "3F51B5", "splash_828_tablet": "1A237E",
    "splash_101_phone": "2E7D32", "splash_101_tablet": "1B5E20",
    "splash_312_phone": "D84315", "splash_312_tablet": "BF360C",
}
GALLERY = {
    "gallery_a1": "EF5350", "gallery_a2": "66BB6A", "gallery_a3": "42A5F5",
    "gallery_b1": "FFCA28", "gallery_b2": "AB47BC", "gallery_b3": "26A69A",
}


def wav(name, seconds=1.0, freq=440, rate=8000):
    """1 s mono 8-bit sine tone."""
    frames = bytes(int(128 + 100 * math.sin(2 * math.pi * freq * i / rate)) for i in range(int(rate * seconds)))
    with wave.open(os.path.join(OUT, name), "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(rate)
        w.writeframes(frames)


def pdf(name, lines):
    """One-page PDF with Helvetica text; offsets for the xref table are counted here."""
    text = "BT /F1 18 Tf 50 740 Td 24 TL " + " ".join(
        "(%s) '" % l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") for l in lines) + " ET"
    objects = [
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text),
    ]
    out = "%PDF-1.4\n"
    offsets = []
    for i, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += "%d 0 obj\n%s\nendobj\n" % (i, body)
    xref = len(out)
    out += "xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += "".join("%010d 00000 n \n" % o for o in offsets)
    out += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref)
    with open(os.path.join(OUT, name), "w", encoding="latin-1") as f:
        f.write(out)


def mp4(name):
    path = os.path.join(OUT, name)
    if shutil.which("ffmpeg"):
        subprocess.run(["ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                        "-i", "color=c=0x3366CC:s=64x64:d=1:r=10",
                        "-c:v", "libx264", "-pix_fmt", "yuv420p", "-movflags", "+faststart", path],
                       check=True)
    else:
        # Minimal file: just an ftyp box, enough for a Content-Type check, not for playback.
        with open(path, "wb") as f:
            f.write(struct.pack(">I4s4sI8s", 24, b"ftyp", b"isom", 0x200, b"isomiso2"))


def main():
    os.makedirs(OUT, exist_ok=True)
    for n, c in ICONS.items():
        png(n + ".png", 48, 48, hexrgb(c))
    for n, c in HEADERS.items():
        png(n + ".png", 320, 120, hexrgb(c), shape="bar")
    for n, c in SPLASHES.items():
        png(n + ".png", 320, 480, hexrgb(c))
    for n, c in GALLERY.items():
        png(n + ".png", 200, 200, hexrgb(c))
    wav("tone.wav")
    pdf("bulletin.pdf", ["Journey Center - Weekly Bulletin", "Sunday worship at 9:00 and 11:00",
                         "Stand-in document served by the stub server"])
    mp4("video.mp4")


if __name__ == "__main__":
    main()
