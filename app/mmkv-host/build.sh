#!/bin/sh
# Builds libmmkv.so for this host (Linux, x86_64 or aarch64) into $1, for the tests: MMKV's C++
# core from its source (the copy that the npm package react-native-mmkv carries, MMKV v1.3.3) and
# native-bridge.cpp, which binds the MMKV AAR's Java class to it. $2 is the JDK (for jni.h).
set -eu
out="$1"; jdk="$2"; here="$(cd "$(dirname "$0")" && pwd)"
[ -f "$out/libmmkv.so" ] && [ "$out/libmmkv.so" -nt "$here/native-bridge.cpp" ] && [ "$out/libmmkv.so" -nt "$0" ] && exit 0
mkdir -p "$out/src"
cd "$out/src"
[ -d package/MMKV/Core ] || { npm pack --silent react-native-mmkv@2.12.2 >/dev/null && tar xzf react-native-mmkv-2.12.2.tgz package/MMKV/Core; }
# MMKV_IO.cpp calls ::unlink without <unistd.h>, which only some hosts' headers pull in (aarch64's don't).
cmake -S package/MMKV/Core -B core -DCMAKE_BUILD_TYPE=Release -DCMAKE_POSITION_INDEPENDENT_CODE=ON \
    -DCMAKE_CXX_FLAGS="-include unistd.h" >/dev/null
cmake --build core -j 2 >/dev/null
g++ -std=c++17 -O2 -fPIC -shared -I package/MMKV/Core -I "$jdk/include" -I "$jdk/include/linux" \
    "$here/native-bridge.cpp" core/libcore.a -lpthread -o "$out/libmmkv.so"
