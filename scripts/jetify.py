#!/usr/bin/env python3
"""Points class files built against the old Android support library at AndroidX and material, as the Android
Gradle plugin's jetifier does (SmartRefreshLayout 2.1.0 on Maven Central is built against the support library).
Rewrites the class files' constant pools in place. Usage: jetify.py <class file>..."""
import struct
import sys

MAP = [
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v4/app/", "androidx/fragment/app/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/annotation/", "androidx/annotation/"),
]


def rewrite(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            new = text
            if b"android/support/" in text:
                s = text.decode("utf-8", "surrogatepass")
                for old, repl in MAP:
                    s = s.replace(old, repl)
                new = s.encode("utf-8", "surrogatepass")
                changed = changed or new != text
            out += bytes([1]) + struct.pack(">H", len(new)) + new
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5,
                    19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out) if changed else None


for path in sys.argv[1:]:
    with open(path, "rb") as f:
        data = f.read()
    new = rewrite(data)
    if new is not None:
        with open(path, "wb") as f:
            f.write(new)
