#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin
# copied, merges their classes into one class folder per scope, and runs Debian's aapt over the
# app's res/ and every AAR's res/ to make R for the app and for each library package.
set -euo pipefail
T="$1"
FW=/usr/share/android-framework-res/framework-res.apk
for scope in main test; do
  rm -rf "$T/aar-x-$scope" "$T/aar-classes-$scope"
  mkdir -p "$T/aar-x-$scope" "$T/aar-classes-$scope"
  for aar in "$T/aar-$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar-x-$scope/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes-$scope" -x 'META-INF/*'
    done
  done
done
args=(-S src/main/res)
pkgs=()
for d in "$T"/aar-x-main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
common=(-f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" "${args[@]}" -A src/main/assets)
aapt package -m "${common[@]}" --non-constant-id -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
# Same resource table again, for the app's own R alone: its ids stay constants (switch statements).
aapt package -m "${common[@]}" -J "$T/generated-sources/r"
