#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs onto the class paths and runs Debian's aapt to make R
# (the app's and the libraries') and the resources apk that Robolectric loads.
# Called by Maven at generate-sources with the project's base directory.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-res" "$t/generated-sources/aapt" "$t/android"
unpack() { # aar, destination for classes
  local aar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/*'
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*'; done
  if [ -s "$tmp/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$t/aar-res/packages"
  fi
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    rm -rf "$t/aar-res/$(basename "$aar" .aar)"; mv "$tmp/res" "$t/aar-res/$(basename "$aar" .aar)"
  fi
  rm -rf "$tmp"
}
rm -f "$t/aar-res/packages"; touch "$t/aar-res/packages"
for a in "$t"/aar/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
resdirs=()
for d in "$t"/aar-res/*/; do resdirs+=(-S "$d"); done
pkgs=$(sort -u "$t/aar-res/packages" | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/aapt" -F "$t/android/resources.apk" \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" --extra-packages "$pkgs"
