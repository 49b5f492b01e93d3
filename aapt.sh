#!/bin/bash
# Android resource step, run by exec-maven-plugin in generate-sources.
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt.sh: run 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
res=() pkgs=()
for f in "$T"/aars/*.aar; do                     # main AARs: classes -> target/classes, res -> aapt
  d=${f%.aar}
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for f in "$T"/test-aars/*.aar; do                # test-only AARs (androidx.test:monitor...): classes -> target/test-classes
  unzip -qo "$f" classes.jar -d "${f%.aar}"
  unzip -qo "${f%.aar}/classes.jar" -d "$T/test-classes"
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -S src/main/res "${res[@]}" -I "$FW" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name Manifest.java -delete   # aapt writes one per package if the manifest declares a <permission>
