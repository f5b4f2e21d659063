#!/bin/sh
# Unpacks each AAR under $1/aar: classes (and bundled jars) into $1/classes, res/ and the
# manifest beside it for aapt. Debian's aapt (v1) wants two edits of the res copy: <id name="x"/>
# becomes <item type="id" name="x"/>, and android:lStar (API 31, absent from its framework-res)
# is dropped; it takes no format on an android: attribute inside a declare-styleable; an id
# used before it is declared (@id/x) is declared there (@+id/x).
set -e
target="$1"
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  d="${aar%.aar}"
  [ -f "$d/.done" ] && continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true)
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class')
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"|<item name="android:lStar"/d' \
      -e 's#[[:space:]]android:lStar="[^"]*"##g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#="@id/#="@+id/#g' {} +
  fi
  touch "$d/.done"
done
# SmartRefreshLayout's AARs are built against the old support library: point them at AndroidX.
[ -d "$target/classes/com/scwang" ] && python3 "$(dirname "$0")/jetify.py" "$target/classes/com/scwang"
true
