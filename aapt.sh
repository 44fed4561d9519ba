#!/bin/bash
# Runs Debian's aapt (v1) over src/main/res + every unpacked AAR's res/ -> R.java (app + library packages) and a resource apk.
set -e
cd "$(dirname "$0")"
T=target; OUT=$T/generated-sources/r; mkdir -p $OUT
S=(-S src/main/res); PK=()
# aapt v1 does not know the aapt2 shorthand <id name="x"/>; rewrite it in the unpacked copies
grep -rlZ '<id ' $T/aars/*/res/values* 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
for d in $T/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && PK+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the video player module reads the app's resources through its own R
PK+=(com.garlanix.video.videoplayer)
EXTRA=$(printf '%s\n' "${PK[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J $OUT -F $T/resources.ap_
