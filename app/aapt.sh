#!/bin/sh
# Makes R.java for the app's package and, as extra packages, for every AAR's package and every
# package whose R the code imports; writes resources.ap_ and the test_config.properties through
# which Robolectric reads them. Args: project root, app target dir, the unpacked AARs' dir.
set -e
root="$1" target="$2" aars="$3"
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/test-config/com/android/tools"
pkgs=$( (for m in "$aars"/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1; done
         grep -rhoE '^import +[a-zA-Z0-9_.]+\.R\b' "$target/src" | sed -E 's/^import +//; s/\.R$//'
         grep -rLE '^import +[a-zA-Z0-9_.]+\.R\b' $(grep -rlE '(^|[^.a-zA-Z0-9_])R\.(string|layout|id|dimen|color|drawable|raw)\.' "$target/src") \
           | xargs sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p') \
       | sort -u | grep -vx 'com.peltelin.driver' | paste -sd: -)
set -- -S "$root/src/main/res"
for r in "$aars"/*/res; do [ -d "$r" ] && set -- "$@" -S "$r"; done
[ -d "$root/src/main/assets" ] && set -- "$@" -A "$root/src/main/assets"
aapt package -f -m --auto-add-overlay -J "$gen" --extra-packages "$pkgs" \
  -M "$root/src/main/AndroidManifest.xml" "$@" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.peltelin.driver\n' \
  "$target/resources.ap_" "$root/src/main/AndroidManifest.xml" > "$target/test-config/com/android/tools/test_config.properties"
